/*
 * Describes one exported column: its label, its width, and the alignments of its label and values.
 */
package fop;

public interface IPdfColumn
{
    String getLabel();
    float getWidth();
    String getHeaderAlignment();
    String getValueAlignment();
}
