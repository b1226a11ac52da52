/*
 * Runs a view whose query parts are stored as XML in the view_comment column of xcnf_view: a q
 * element holds the base query, and each other element pairs a tag name with an SQL term.
 * refreshDbi loads those parts on first use, sets the user where clause on the dbi, then passes q
 * together with a string built from the terms to executeQuery. getSsdSql concatenates the terms in
 * stored order. For a term whose tag matches a special selector, replaceItems fills its @item@
 * placeholders and the selector's own SQL may be added after " and ". Terms with no matching
 * selector go in unchanged.
 */
package xcnf.viewModelPackage;

import java.util.ArrayList;

import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.ISelector;
import xcnf.basicPackage.ISpecialSelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.parserPackage.XmlIn;

public class SpecialSelectModel extends SimpleViewModel{
	private static final long serialVersionUID = 1L;
	
	protected String q;
	protected String[] tag;
	protected String[] term;

	public SpecialSelectModel() {}
	public SpecialSelectModel(IDbi dbi) {super(dbi);}
	
	@Override
	public void refreshDbi(boolean fire, String whereTerm, boolean whereTermOnly) throws Exception{
		if(fire) fireViewModelRefreshStarted();
		try{
			String sel = buildWhereUsr(whereTerm, whereTermOnly, false);
			IDbi dbi = getDbi();
			dbi.setWhereUsr(sel);
			// The view comment is read only while tag is still null, so later refreshes reuse the
			// cached q, tag and term.
			if(tag == null){
				getTerms();
			}
			String ssdSql = getSsdSql(mySelectorDesc);
			dbi.executeQuery(true, q, ssdSql);
		}finally{
			if(fire) fireViewModelRefreshEnded();
		}
	}
	
	public String getSsdSql(ISelector[] sd){
		StringBuilder result = new StringBuilder();
		// A null selector array gives null. An empty array instead yields every term unchanged.
		// tag and term must already be loaded, or the loops throw NullPointerException.
		if(sd == null){
			return null;
		}
		String[] sqlTerm = new String[term.length];
		for(int i = 0; i < term.length; i++){
			sqlTerm[i] = term[i];
		}
		int k;
		String wt;
		int i = 0;
		while(i < tag.length){
			boolean found = false;
			k = 0;
			while(k < sd.length){
				if (!(sd[k] instanceof ISpecialSelectorDesc)) {
                    k++;
                    continue;
                }
                ISpecialSelectorDesc ssd = (ISpecialSelectorDesc) sd[k];
				if(!tag[i].equals(ssd.getName())){
					k++;
					continue;
				}
				found = true;
				// Example: the term "id = @k@", where getSpecialValue("k") returns 5, becomes "id
				// = 5".
				result.append(replaceItems(sqlTerm[i], ssd));
				wt = sd[k].getSQL(false);
				if(wt != null){
					result.append(" and ").append(wt);
				}
				break;
			}
			if(!found){
				result.append(sqlTerm[i]);
			}
			i++;
		}
		return result.toString();
		
	}
	/**
	 * Ersetzt ein in @ stehendes Element im String
	 **/
	protected String replaceItems(String src, ISpecialSelectorDesc sd){
		int fromPos, toPos;
		StringBuilder result = new StringBuilder();
		fromPos = src.indexOf('@');
		if(fromPos == -1) return src;
		while(fromPos != -1){
			// Every @ needs a closing @. With a lone @, toPos is -1 and substring throws
			// StringIndexOutOfBoundsException.
			toPos = src.indexOf('@', fromPos+1);
			result.append(src.substring(0, fromPos));
			String item = src.substring(fromPos+1, toPos);
			result.append(sd.getSpecialValue(item));
			src = src.substring(toPos+1);
			fromPos = src.indexOf('@');
		}
		result.append(src);
		return result.toString();
		
	}
	protected void getTerms() throws Exception{
		ViewDesc vd = getViewDesc();
		// Single quotes in the view name are doubled so that the name stays inside the SQL string
		// literal.
		String sql = "select view_comment from xcnf_view where view_name = '"+String.valueOf(vd.viewName).replace("'", "''")+"'";
		String comment = (String)SqlExecutor.selectSingleValue(getDbi().getConnection(), sql);
		ArrayList<String> al = new ArrayList<String>();
		XmlIn in = new XmlIn(comment);
		String t = in.getSTag();
		while(t != null){
			if(t.equals("q")){
				q = in.getContents();
			}else{
				al.add(t);
				al.add(in.getContents());
			}
			in.getETag();
			t = in.getSTag();
		}
		// Entries are always added in tag/contents pairs, so half the list size is the number of
		// pairs.
		int size = al.size()/2;
		tag = new String[size];
		term = new String[size];
		int current = 0;
		for(int i = 0; i < size; i++){
			tag[i] = al.get(current++);
			term[i] = al.get(current++);
		}
		
	}
}
