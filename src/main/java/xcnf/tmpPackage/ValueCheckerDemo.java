package xcnf.tmpPackage;

/**
 * The demo that owns the deferred setter ModelValueSetter.
 */
class ValueCheckerDemo {
}
