package pay;

/**
 * Where a payment starts: the operated element, and the source, start time and pay ways that the
 * pay events report, empty unless the source has them.
 */
public interface PaySource extends OperationElement {
    default String getSourceId() {
        return "";
    }

    default String getSourceName() {
        return "";
    }

    default String getActivityStartTime() {
        return "";
    }

    default String listPayWays() {
        return "";
    }
}
