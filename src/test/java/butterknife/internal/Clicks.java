package butterknife.internal;

/**
 * ButterKnife ignores clicks until the main looper has run the task that enables them again; a
 * test that ends before that would leave every later test's clicks ignored.
 */
public class Clicks {

    public static void enable() {
        DebouncingOnClickListener.enabled = true;
    }
}
