/*
 * The Dart side's out-of-quota choice, with the same constant names as OutOfQuotaPolicy.
 */
package workmessages;

public enum QuotaKind {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST
}
