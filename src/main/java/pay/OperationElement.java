package pay;

/**
 * An operated element of a page (an activity banner, a pay offer, a watched series) as the
 * tracking events describe it.
 */
public interface OperationElement {
    String getActivityId();

    String getActivityLink();

    String getElementId();

    int getElementType();

    String getGroupId();

    String getStrategyId();
}
