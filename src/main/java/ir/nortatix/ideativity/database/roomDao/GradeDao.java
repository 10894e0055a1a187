/*
 * Declares the Room operations on the grades table: insert and update that abort on a key
 * conflict, delete by key, a bulk delete, a listing with no ORDER BY, and lookups by title or by
 * numeric id that return null when no row matches.
 */
package ir.nortatix.ideativity.database.roomDao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import ir.nortatix.ideativity.model.baseObject.GradeObj;

import java.util.List;

@Dao
public interface GradeDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insert(GradeObj gradeObj);

    @Delete
    public void delete(GradeObj gradeObj);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public void update(GradeObj gradeObj);

    @Query("DELETE FROM grades")
    public void deleteAll();

    @Query("SELECT * FROM grades")
    public List<GradeObj> getAll();

    @Query("SELECT * FROM grades WHERE gradeTitle=:gradeTitle")
    public GradeObj getGradeByTitle(String gradeTitle);

    @Query("SELECT * FROM grades WHERE gradeId=:gradeId")
    public GradeObj getGradeById(int gradeId);
}
