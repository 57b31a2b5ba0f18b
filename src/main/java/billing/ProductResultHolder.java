/*
 * Shared singleton holding the latest in-app and subscription query outcomes, both created in the
 * static initializer so that neither field starts out null.
 */
package billing;

import com.ralmetix.business.SearchProductResult$ProductResult;

public final class ProductResultHolder {
    public SearchProductResult$ProductResult appResult;
    public SearchProductResult$ProductResult subsResult;

    public static final ProductResultHolder instance;

    static {
        ProductResultHolder holder = new ProductResultHolder();
        holder.appResult = new SearchProductResult$ProductResult("app");
        holder.subsResult = new SearchProductResult$ProductResult("subs");

        instance = holder;
    }
}
