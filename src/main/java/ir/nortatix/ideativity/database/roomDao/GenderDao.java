/*
 * Declares the Room operations on the genders table: an insert that fails on a duplicate id, a
 * bulk delete, a full listing, and two single-row lookups, one by numeric id and one by the gender
 * text.
 */
package ir.nortatix.ideativity.database.roomDao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ir.nortatix.ideativity.model.baseObject.GenderObj;

import java.util.List;

@Dao
public interface GenderDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insert(GenderObj genderObj);

    @Query("DELETE FROM genders")
    public void deleteAll();

    @Query("SELECT * FROM genders")
    public List<GenderObj> getAll();

    @Query("SELECT * FROM genders WHERE id=:genderId")
    public GenderObj getGenderById(int genderId);

    /**
     * Compares against the gender column, which holds the shown title.
     */
    @Query("SELECT * FROM genders WHERE gender=:genderTitle")
    public GenderObj getGenderByTitle(String genderTitle);
}
