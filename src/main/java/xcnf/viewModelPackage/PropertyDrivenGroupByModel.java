/*
 * A group-by model whose query and group-by term are stored as properties under the view's name;
 * getTerms reads both through the model's database connection into q1 and q2.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.XcnfProperties;

public class PropertyDrivenGroupByModel extends GroupByModel {

    private static final long serialVersionUID = 1L;

    final String PROP_QUERY = "Query";
    final String PROP_GROUP_BY_TERM = "GroupByTerm";

    protected void getTerms() throws Exception {
        ConnDesc con = getDbi().getConnection();
        ViewDesc vd = getViewDesc();
        q1 = XcnfProperties.loadProperty(con, vd.viewName, PROP_QUERY);
        q2 = XcnfProperties.loadProperty(con, vd.viewName, PROP_GROUP_BY_TERM);
    }
}
