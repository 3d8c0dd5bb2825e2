// Stand-in for the Spork library (io.github.sporklibrary, not served by Maven Central). Spork binds the
// fields and methods that carry its own annotations (io.github.sporklibrary.annotations); no class of
// this app carries one (their @BindView and @OnClick are ButterKnife's, bound by ButterKnife.bind), so
// there is nothing to bind.
package io.github.sporklibrary;

public final class Spork {
    public static void bind(Object object) {
    }
}
