/*
 * Declares the Room operations on the cities table: insert one city, clear the table, look up one
 * city by id or by title, and list the cities of a province.
 */
package ir.nortatix.ideativity.database.roomDao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ir.nortatix.ideativity.model.baseObject.CityObj;

import java.util.List;

@Dao
public interface CityDao {
    /**
     * ABORT makes a conflicting insert throw instead of replacing the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insert(CityObj cityObj);

    @Query("DELETE FROM cities")
    public void deleteAll();

    @Query("SELECT * FROM cities WHERE cityId=:cityId")
    public CityObj getCityById(int cityId);

    @Query("SELECT * FROM cities WHERE cityTitle=:cityTitle")
    public CityObj getCityByTitle(String cityTitle);

    @Query("SELECT * FROM cities WHERE fkProvinceId=:provinceId")
    public List<CityObj> getProvinceCities(int provinceId);
}
