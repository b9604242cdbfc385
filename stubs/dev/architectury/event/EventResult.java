// Stand-in for Architectury's EventResult.
package dev.architectury.event;

public enum EventResult {
    /**
     * Architectury also splits interrupts into true, false and default.
     */
    PASS, INTERRUPT;

    public static EventResult pass() { return PASS; }
    public boolean interruptsFurtherEvaluation() { return this != PASS; }
}
