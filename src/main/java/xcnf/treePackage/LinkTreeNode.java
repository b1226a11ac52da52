/*
 * Checkable tree node that also carries the link name used as its token in LinkTree's saved and
 * loaded selection strings, and the view name whose links fill its children on expansion.
 */
package xcnf.treePackage;

   public class LinkTreeNode extends DefaultCheckableTreeNode {
     
	  	private static final long serialVersionUID = 1L;

      public LinkTreeNode(Object userObject, boolean allowsChildren) {
         super(userObject, allowsChildren);
      }

      public void setLinkName(String linkName) {
         myLinkName = linkName;
      }

      public String getLinkName() {
         return myLinkName;
      }

      public void setViewName(String viewName) {
         myViewName = viewName;
      }

      public String getViewName() {
         return myViewName;
      }


      private String myLinkName;
      private String myViewName;
   }
