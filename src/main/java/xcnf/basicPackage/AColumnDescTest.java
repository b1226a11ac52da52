package xcnf.basicPackage;

/**
 * Owner of the test column descriptions AColumnDescTestOne and AColumnDescTestTwo.
 */
class AColumnDescTest {
}
