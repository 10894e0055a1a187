/*
 * Declares the Room database's data-access entry points, with one abstract accessor for each DAO:
 * categories, cities, countries, genders, grades, provinces, report reasons and feedback types.
 * Callers get DAOs from a database instance, whose concrete implementation supplies each accessor.
 */
package ir.nortatix.ideativity.database.roomDb;

import androidx.room.RoomDatabase;

import ir.nortatix.ideativity.database.roomDao.CategoryDao;
import ir.nortatix.ideativity.database.roomDao.CityDao;
import ir.nortatix.ideativity.database.roomDao.CountryDao;
import ir.nortatix.ideativity.database.roomDao.FeedbackTypeDao;
import ir.nortatix.ideativity.database.roomDao.GenderDao;
import ir.nortatix.ideativity.database.roomDao.GradeDao;
import ir.nortatix.ideativity.database.roomDao.ProvinceDao;
import ir.nortatix.ideativity.database.roomDao.ReportReasonDao;

/**
 * The class is abstract so the database instance built at runtime supplies the DAO
 * implementations. Exposing a new DAO means adding one more abstract accessor here.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract CategoryDao categoryDao();

    public abstract CityDao cityDao();

    public abstract CountryDao countryDao();

    public abstract GenderDao genderDao();

    public abstract GradeDao gradeDao();

    public abstract ProvinceDao provinceDao();

    public abstract ReportReasonDao reportReasonDao();

    public abstract FeedbackTypeDao feedbackTypeDao();
}
