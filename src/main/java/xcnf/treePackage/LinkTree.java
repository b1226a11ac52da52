/*
 * Shows a view's exportable links as a checkable tree whose levels load lazily. Every new link
 * node gets a "$$$" placeholder child, and the first expansion swaps it for that link's
 * detail-view links from ViewCache. load and save convert between the checked nodes and a
 * bracketed token string such as "[ a [ b ] ]". load expands each named node before searching its
 * children, so placeholders are replaced first. The root starts checked and is left out of the
 * string.
 */
package xcnf.treePackage;

import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.LinkDesc;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.keyListPackage.LinkType;

public class LinkTree extends JTree
         implements TreeWillExpandListener {

   private static final long serialVersionUID = 1L;

   /**
    * Keeps only normal links with no where template, a button label and the export flag; fillNode
    * applies the same rule to deeper levels.
    */
   public static LinkTree make(String viewName, LinkDesc[] lds,
            ConnDesc con) {

      LinkTreeNode root = new LinkTreeNode("root", true);
      root.setSelected(true);
      root.setViewName(viewName);
      int count = 0;
      for (LinkDesc ld : lds) {
         if (ld.linkType != LinkType.NORMAL_LINK
                  || ld.whereTemplate != null
                  || ld.buttonLabel == null || !ld.exportLink) {
            continue;
         }

         LinkTreeNode child =
                  new LinkTreeNode(ld.buttonLabel, true);
         child.setLinkName(ld.linkName);
         child.setViewName(ld.detailView);
         root.insert(child, count++);
         // placeholder child, replaced by fillNode on first expansion
         child.insert(new LinkTreeNode("$$$", false), 0);
      }
      DefaultTreeModel model = new DefaultTreeModel(root);

      LinkTree tree = new LinkTree(model, lds, con);

      tree.setRootVisible(false);
      tree.setCellRenderer(new SelectableTreeNodeRenderer());
      tree.setEditable(true);
      SelectableTreeNodeEditor editor = new SelectableTreeNodeEditor();
      editor.applyTo(tree);


      return tree;
   }


   protected LinkTree(TreeModel model, LinkDesc[] lds, ConnDesc con) {
      super(model);
      myLds = lds;
      myCon = con;
      addTreeWillExpandListener(this);
   }

   /**
    * Reads whitespace-separated tokens; text not starting with "[" is ignored, and running out of
    * tokens, such as a missing "]", is logged rather than thrown. Named nodes are only checked;
    * nodes left unnamed keep their current state.
    */
   public void load(String desc) {
      if (desc == null) {
         return;
      }

      StringTokenizer tokenizer = new StringTokenizer(desc);
      try {
         if (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();

            if (token.equals("[")) {
               token = tokenizer.nextToken();
               token = loadNode(tokenizer, token, getModel().getRoot());

               if (!token.equals("]")) {
                  throw new Exception();
               }

            }
         }
      } catch (Exception exc) {
         Global.err("can't load " + desc, exc);
      }
   }

   /**
    * Each name is followed either by a bracketed group for its children or by the next name. For
    * "[ a [ b ] c ]" it checks a, recurses into a for b, then continues with c, returning the
    * closing "]" to its caller.
    */
   protected String loadNode(StringTokenizer tokenizer, String token,
            Object node) throws Exception {
      TreeModel model = getModel();
      LinkTreeNode linkNode = (LinkTreeNode) node;

      TreeNode nodePath[] = linkNode.getPath();
      TreePath treePath = new TreePath(nodePath);
      // Expanding first fires treeWillExpand, which fills a placeholder-only node, so the names
      // below can be found.
      expandPath(treePath);

      while (!token.equals("]")) {
         int childIndex = getChild(node, token);
         if (childIndex != -1) {
            LinkTreeNode childNode =
                     (LinkTreeNode) model.getChild(node, childIndex);
            childNode.setSelected(true);
            token = tokenizer.nextToken();

            if (token.equals("[")) {
               token = tokenizer.nextToken();
               token = loadNode(tokenizer, token, childNode);

               if (!token.equals("]")) {
                  throw new Exception();
               }

               token = tokenizer.nextToken();
            }

         } else {
            // Unknown names are skipped together with any group that follows them.
            token = skipNode(tokenizer, token);
         }
      }
      return (token);
   }

   /**
    * Consumes the token after the name; when it opens a group, reads through its matching "]",
    * counting nested brackets, and then the token after it. Returns the last token read.
    */
   protected String skipNode(StringTokenizer tokenizer, String token) {
      token = tokenizer.nextToken();
      if (token.equals("[")) {
         int level = 1;
         do {
            token = tokenizer.nextToken();
            if (token.equals("[")) {
               level++;
            }
            if (token.equals("]")) {
               level--;
            }
         } while (!token.equals("]") || level > 0);
         token = tokenizer.nextToken();
      }

      return (token);
   }

   protected int getChild(Object node, String name) {

      TreeModel model = getModel();
      int childs = model.getChildCount(node);
      for (int i = 0; i < childs; i++) {
         LinkTreeNode linkNode =
                  (LinkTreeNode) model.getChild(node, i);
         if (linkNode.getLinkName().equals(name)) {
            return i;
         }
      }

      return (-1);
   }

   public String save() {
      String desc = saveNode(getModel().getRoot());
      return (desc);
   }

   /**
    * Unchecked nodes yield an empty string, and unexpanded ones just their name, since their
    * children are still a placeholder. Example: a checked, expanded node a with a checked,
    * unexpanded child b gives "a [ b ]", and the root wraps it as " [ a [ b ] ]".
    */
   protected String saveNode(Object node) {
      String result = "";
      TreeModel model = getModel();
      LinkTreeNode linkNode = (LinkTreeNode) node;
      if (linkNode.isSelected()) {

         if (!node.equals(model.getRoot())) {
            result = result + linkNode.getLinkName();
         }

         int childs = model.getChildCount(linkNode);
         if (childs > 0) {

            LinkTreeNode firstChild =
                     (LinkTreeNode) linkNode.getChildAt(0);
            if (firstChild.toString().equals("$$$")) {
               return (result);
            }

            String childStr = "";
            for (int i = 0; i < childs; i++) {
               childStr = childStr + " "
                        + saveNode(model.getChild(linkNode, i));
            }
            // Unchecked children still add a space each, so only a single unchecked child is
            // dropped; several produce a group with no names, which load accepts.
            if (!childStr.equals(" ")) {
               result = result + " [" + childStr + " ]";
            }
         }
      }
      return (result);
   }

   public void treeWillCollapse(TreeExpansionEvent event) {
   }

   public void treeWillExpand(TreeExpansionEvent event) {
      TreePath path = event.getPath();

      LinkTreeNode node =
               (LinkTreeNode) path.getLastPathComponent();
      // Only a node whose sole child is the placeholder is filled, so later expansions keep the
      // loaded children.
      if (node.isLeaf() || node.getChildCount() != 1) {
         return;
      }

      LinkTreeNode firstChild =
               (LinkTreeNode) node.getChildAt(0);
      if (firstChild.toString().equals("$$$")) {

         fillNode(node);

      }
   }

   /**
    * If the view yields no links, the node ends up with no children and so becomes a leaf.
    */
   protected void fillNode(LinkTreeNode node) {
      node.removeAllChildren();
      LinkDesc[] lds =
               ViewCache.cache.makeLinkDescs(node.getViewName(),
                        -1, myCon);
      if (lds != null && lds.length > 0) {
         int count = 0;
         for (LinkDesc ld : lds) {
            if (ld.linkType != LinkType.NORMAL_LINK
                     || ld.whereTemplate != null
                     || ld.buttonLabel == null || !ld.exportLink) {
               continue;
            }

            LinkTreeNode child =
                     new LinkTreeNode(ld.buttonLabel, true);
            child.setLinkName(ld.linkName);
            child.setViewName(ld.detailView);
            node.insert(child, count++);
            child.insert(new LinkTreeNode("$$$", false), 0);
         }
      }
   }


   protected LinkDesc[] myLds;
   protected ConnDesc myCon;
}
