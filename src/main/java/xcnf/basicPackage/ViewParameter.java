/*
 * Carries the options for opening a view: its name, optional view and column description
 * modifiers, a where clause, a delayed-loading flag, and an escape character with replacement
 * strings. Each constructor sets a leading subset of these. Fields it skips keep Java defaults
 * (null, false or the zero char).
 */
package xcnf.basicPackage;

public class ViewParameter
{
   public String viewName;
   public IViewDescModifier viewDescModifier;
   public IColumnDescModifier columnDescModifier;
   public String whereClause;
   /**
    * Stays false unless one of the last two constructors sets it.
    */
   public boolean delayLoadData;
   public char escape;
   public String[] replace;

   public ViewParameter(String viewName) {
      this.viewName = viewName;
   }

   public ViewParameter(String viewName, IViewDescModifier viewDescModifier) {
      this.viewName = viewName;
      this.viewDescModifier = viewDescModifier;
   }

   public ViewParameter(String viewName, IViewDescModifier viewDescModifier,
         IColumnDescModifier columnDescModifier) {
      this.viewName = viewName;
      this.viewDescModifier = viewDescModifier;
      this.columnDescModifier = columnDescModifier;
   }

   public ViewParameter(String viewName, IViewDescModifier viewDescModifier,
         IColumnDescModifier columnDescModifier, String whereClause) {
      this.viewName = viewName;
      this.viewDescModifier = viewDescModifier;
      this.columnDescModifier = columnDescModifier;
      this.whereClause = whereClause;
   }

   public ViewParameter(String viewName, IViewDescModifier viewDescModifier,
         IColumnDescModifier columnDescModifier, String whereClause,
         boolean delayLoadData) {
      this.viewName = viewName;
      this.viewDescModifier = viewDescModifier;
      this.columnDescModifier = columnDescModifier;
      this.whereClause = whereClause;
      this.delayLoadData = delayLoadData;
   }

   /**
    * Unlike the five-argument constructor, delayLoadData comes before whereClause here, and only
    * this constructor sets escape and replace.
    */
   public ViewParameter(String viewName, IViewDescModifier viewDescModifier,
         IColumnDescModifier columnDescModifier, boolean delayLoadData,
         String whereClause, char escape, String[] replace) {
      this.viewName = viewName;
      this.viewDescModifier = viewDescModifier;
      this.columnDescModifier = columnDescModifier;
      this.whereClause = whereClause;
      this.delayLoadData = delayLoadData;
      this.escape = escape;
      this.replace = replace;
   }
}
