package ir.nortatix.ideativity.database.roomDao;

import ir.nortatix.ideativity.model.baseObject.FeedbackTypeObj;

import java.util.List;

/**
 * Feedback type table access. The lookups return one object, or null when no row matches.
 */
public interface FeedbackTypeDao {

    void insert(FeedbackTypeObj feedbackTypeObj); // insert a new record
    void delete(FeedbackTypeObj feedbackTypeObj); // delete a record
    void update(FeedbackTypeObj feedbackTypeObj); // update an existing record

    void deleteAll(); // delete all feedback types from the table

    //Get Feedback Types
    List<FeedbackTypeObj> getAll();

    /**
     * The id is a boxed Integer, so null can be passed.
     */
    FeedbackTypeObj getFeedbackTypeByID(Integer FeedbackTypeId);

    FeedbackTypeObj getFeedbackTypeByTitle(String FeedbackTypeTitle);

}
