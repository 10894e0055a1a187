/*
 * Declares storage operations for CategoryObj records: single-record insert, update and delete,
 * listing all, lookup by id or title, and clearing all.
 */
package ir.nortatix.ideativity.database.roomDao;

import ir.nortatix.ideativity.model.baseObject.CategoryObj;

import java.util.List;

public interface CategoryDao {
    public void insert(CategoryObj category);

    public void update(CategoryObj category);

    public void delete(CategoryObj category);

    public List<CategoryObj> getAll();

    public CategoryObj getCategoryById(int id);

    public CategoryObj getCategoryByTitle(String title);

    public void deleteAll();
}
