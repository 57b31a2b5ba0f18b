package host;

/** A page whose navigation flags can be set (the system bars it hides or shows). */
public interface InterceptorRegistry {
    void setNavigationFlags(int flags);
}
