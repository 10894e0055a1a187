/*
 * Declares the Room operations on the countries table: insert and update that abort on a key
 * conflict, delete by key, a bulk delete, a listing ordered numerically by phone code, and
 * single-row lookups by id, title or phone code that return null when nothing matches.
 */
package ir.nortatix.ideativity.database.roomDao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import ir.nortatix.ideativity.model.baseObject.CountryObj;

import java.util.List;

@Dao
public interface CountryDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insert(CountryObj countryObj);

    @Delete
    public void delete(CountryObj countryObj);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public void update(CountryObj countryObj);

    @Query("DELETE FROM countries")
    public void deleteAll();

    /**
     * Sorted by phone code as a number.
     */
    @Query("SELECT * FROM countries ORDER BY CAST(phoneCode AS int )")
    public List<CountryObj> getAll();

    @Query("SELECT * FROM countries where countryId=:CountryID")
    public CountryObj getCountryWithID(int CountryID);

    /**
     * countryTitle is not a key, so when titles repeat, only the first row the cursor yields comes
     * back.
     */
    @Query("SELECT * FROM countries where countryTitle=:CountryTitle")
    public CountryObj getCountryWithTitle(String CountryTitle);

    /**
     * The code is compared as text, without a leading +.
     */
    @Query("SELECT * FROM countries where phoneCode=:PhoneCode")
    public CountryObj getCountryWithPhoneCode(String PhoneCode);
}
