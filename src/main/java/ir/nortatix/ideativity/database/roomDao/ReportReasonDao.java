/*
 * Declares the Room data-access contract for the `reportReasons` table: single-row insert, delete
 * and update, clearing the whole table, and reads that filter rows by a numeric reportReasonType
 * code or by title.
 */
package ir.nortatix.ideativity.database.roomDao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;

import java.util.List;

@Dao
public interface ReportReasonDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insert(ReportReasonObj reportReasonObj);

    @Delete
    public void delete(ReportReasonObj reportReasonObj);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public void update(ReportReasonObj reportReasonObj);

    @Query("DELETE FROM reportReasons")
    public void deleteAll();

    /**
     * Two codes, 2001 and 2005, both count as comment reasons, so the list holds rows of either
     * type.
     */
    @Query("SELECT * FROM reportReasons WHERE reportReasonType=2001 OR reportReasonType=2005")
    public List<ReportReasonObj> getCommentReportReasons();

    @Query("SELECT * FROM reportReasons WHERE reportReasonType=2002")
    public List<ReportReasonObj> getPostReportReasons();

    @Query("SELECT * FROM reportReasons WHERE reportReasonType=2003")
    public List<ReportReasonObj> getMemberReportReasons();

    @Query("SELECT * FROM reportReasons WHERE reportReasonType=2004")
    public List<ReportReasonObj> getGroupReportReasons();

    /**
     * Single-row lookup by exact title; Room returns null when no row matches.
     */
    @Query("SELECT * FROM reportReasons WHERE reportReasonTitle=:title")
    public ReportReasonObj getReportReasonByTitle(String title);
}
