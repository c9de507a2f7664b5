package it.oblaza.dgtagframework;

public final class R {
    private R() {}
}
