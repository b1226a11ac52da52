/*
 * Extends IDbi with a settable retrieval size and a hasMore test.
 */
package xcnf.basicPackage;

public interface ISeqDbi extends IDbi {
    void setRetrievalSize(int size);

    boolean hasMore();
}
