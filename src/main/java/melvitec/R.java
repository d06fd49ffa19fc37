package melvitec;

public final class R {
    private R() {
    }
}
