/*
 * Declares the Room data-access contract for the `provinces` table: single-row insert, delete and
 * update, clearing the whole table, and reads by id, by name or by country, each carried out by
 * ProvinceDao_Impl.
 */
package ir.nortatix.ideativity.database.roomDao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import ir.nortatix.ideativity.model.baseObject.ProvinceObj;

import java.util.List;

@Dao
public interface ProvinceDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insert(ProvinceObj provinceObj);

    @Delete
    public void delete(ProvinceObj provinceObj);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public void update(ProvinceObj provinceObj);

    @Query("DELETE FROM provinces")
    public void deleteAll();

    @Query("SELECT * FROM provinces")
    public List<ProvinceObj> getAll();

    /**
     * The title parameter is matched against the provinceName column.
     */
    @Query("SELECT * FROM provinces WHERE provinceName=:provinceTitle")
    public ProvinceObj getProvinceByTitle(String provinceTitle);

    @Query("SELECT * FROM provinces WHERE provinceId=:provinceId")
    public ProvinceObj getProvinceById(int provinceId);

    /**
     * Returns every province whose fkCountryId equals the given id; an id with no provinces gives
     * an empty list.
     */
    @Query("SELECT * FROM provinces WHERE fkCountryId=:CountryId")
    public List<ProvinceObj> getCountryProvinces(int CountryId);
}
