/*
 * Declares an empty type with no fields and no methods to serialize.
 */
package ir.nortatix.ideativity.model.baseObject;

public class CommentBookmarkCollectionObj {
}
