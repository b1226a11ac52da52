/*
 * Loads a grouping view by running two queries, q1 and q2, taken from the view's stored
 * description. refreshDbi builds the user where term, hands it to the Dbi, and parses the queries
 * on first use. It then executes them, bracketed by refresh-started and refresh-ended events when
 * fire is true. getTerms reads the text from the QUERY property, or from view_comment in
 * xcnf_view, and extracts the q1 and q2 elements.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.XcnfProperties;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.parserPackage.XmlIn;

/**
 * ViewModels, die mit Gruppierungseigenschaften arbeiten. Zugehörige Queries stehen in der ViewDesc-Beschreibung.
 */
public class GroupByModel extends SimpleViewModel  {

    /** für Serialisierung */
    private static final long serialVersionUID = 1L;
    
    public GroupByModel() {
        super();
    }

    public GroupByModel(IDbi dbi) {
        super(dbi);
    }

    @Override
    public void refreshDbi(boolean fire,String whereTerm,boolean whereTermOnly) throws Exception {
        if (fire) {
            fireViewModelRefreshStarted();
        }
        try {
            String sel = buildWhereUsr(whereTerm,whereTermOnly,false);
            IDbi dbi = getDbi();
            dbi.setWhereUsr(sel);
            // The queries are read once and cached. Only q1 is tested, so a text without a q1
            // element is read again on every refresh.
            if (q1 == null) {
                getTerms();
            }
            dbi.executeQuery(true,q1,q2);
        } finally {
            // The ended event fires even when the query throws, so listeners always see a matching
            // start and end.
            if (fire) {
                fireViewModelRefreshEnded();
            }
        }
    }
    
    protected void getTerms() throws Exception  {
        ConnDesc con = getDbi().getConnection();
        ViewDesc vd = getViewDesc();
        String queryTerms;
        // Terms come from view property QUERY if present, otherwise from view_comment in xcnf_view.
        if (vd.hasProperty(XcnfProperties.QUERY)) {
            queryTerms = XcnfProperties.loadProperty(con, vd.viewName, XcnfProperties.QUERY);
        } else {
            String sql =
                "select view_comment from xcnf_view "
                    + "where view_name='" + vd.viewName + "'";
            queryTerms = (String) SqlExecutor.selectSingleValue(con, sql);
        }
        getTerms(queryTerms);
    }
    
    protected void getTerms(String src) throws Exception  {
        XmlIn in = new XmlIn(src);
        // Reads start tags until none is left, consuming each end tag. A later q1 or q2 overwrites
        // an earlier one, and a missing element leaves its field null.
        for (String tag = in.getSTag();tag != null;tag = in.getSTag()) {
            if (tag.equals("q1")) {
                q1 = in.getContents();
            } else if (tag.equals("q2")) {
                q2 = in.getContents();
            }
            in.getETag();
        } 
    }
    
    protected String q1;
    protected String q2;
}
