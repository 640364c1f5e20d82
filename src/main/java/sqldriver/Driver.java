/*
 * Declares the single call that opens a database by file name and returns its connection.
 */
package sqldriver;

public interface Driver {

    Connection openDatabase(String fileName);
}
