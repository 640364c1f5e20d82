// Stand-in for the work library's generated database class.
package androidx.work.impl;

/**
 * Empty here, unlike the generated Room class.
 */
public class WorkDatabase_Impl extends WorkDatabase {
}
