package xcnf.tmpPackage;

/**
 * Outer class of the deferred setter ValueCheckerDemo$1.
 */
class ValueCheckerDemo {
}
