/*
 * Declares two editor lookups that each take an untyped params object and return an IEditor.
 */
package xcnf.basicPackage;

public interface IEditorFactory {
    IEditor getEditor(Object params);

    IEditor getSelectEditor(Object params);
}
