/*
 * Describes a selector that limits master rows to those linked to rows matched by a detail view.
 * The enabled state is spread across, and read from, all column, selector and link-selector
 * descriptors of the detail model. getSQL returns the detail model's own where clause for
 * SELECT_LINK. Otherwise it builds a tuple IN or NOT IN subquery from the detail select, split by
 * SqlSplitter. When there are no link columns, getXSQL matches the master primary key through an
 * aliased join instead.
 */
package xcnf.xselectPackage;

import java.util.List;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.keyListPackage.LinkType;
import xcnf.parserPackage.SqlSplitter;
import xcnf.utilsPackage.Utilities;

public class LinkSelectorDesc extends SelectorDesc
{
  public LinkSelectorDesc(IViewModel masterModel, LinkDesc linkDesc, IViewModel detailModel)
  {
    myMasterModel=masterModel;
    myLinkDesc=linkDesc;
    myDetailModel=detailModel;
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    // Without a link or a detail model this does nothing; in the same case getEnabled returns
    // false and getSQL returns null.
    if(myLinkDesc == null || myDetailModel == null)
      return;
    AColumnDesc[] cds=myDetailModel.getAllColumnDescs();
    for(AColumnDesc cd : cds)
      cd.setEnabled(enabled);
    SelectorDesc[] sds=myDetailModel.getAllSelectorDescs();
    for(SelectorDesc sd : sds)
      sd.setEnabled(enabled);
    List<SelectorDesc> lsd=myDetailModel.getLinkSelectorDescs();
    if(lsd != null)
    {
      for(SelectorDesc sd : lsd)
        sd.setEnabled(enabled);
    }
  }

  @Override
  public boolean getEnabled()
  {
    // Returns true as soon as any column, selector or link-selector descriptor of the detail model
    // is enabled.
    if(myLinkDesc == null || myDetailModel == null)
      return false;
    AColumnDesc[] cds=myDetailModel.getAllColumnDescs();
    for(AColumnDesc cd : cds)
    {
      if(cd.getEnabled())
        return true;
    }
    SelectorDesc[] sds=myDetailModel.getAllSelectorDescs();
    for(SelectorDesc sd : sds)
    {
      if(sd.getEnabled())
        return true;
    }
    List<SelectorDesc> lsd=myDetailModel.getLinkSelectorDescs();
    if(lsd != null)
    {
      for(SelectorDesc sd : lsd)
      {
        if(sd.getEnabled())
          return true;
      }
    }
    return false;
  }

  @Override
  public String getSQL(boolean rownum)
  {
    if(myLinkDesc == null || myDetailModel == null)
      return null;
    if(myLinkDesc.linkType == LinkType.SELECT_LINK)
      return myDetailModel.buildWhereUsr(null,false,rownum);
    // Each link column pairs a master column with a detail column; only the pairs flagged keyLink
    // are used, in the same order on both sides.
    LinkColumnDesc[] lcd=myLinkDesc.linkColumn;
    if(lcd == null)
      return getXSQL(rownum);
    String select=myDetailModel.getSelectQuery(null,true,rownum);
    SqlSplitter spl=new SqlSplitter();
    spl.parseSql(select);
    StringBuilder buf=new StringBuilder();

    buf.append("(");
    int count=0;
    for(int i=0; i<lcd.length; ++i)
    {
      if(lcd[i].keyLink)
      {
        String masterColumn=lcd[i].masterColumn;
        int mcIndex=myMasterModel.findColumn(masterColumn);
        AColumnDesc cd=myMasterModel.getColumnDesc(mcIndex);
        // count tracks how many columns have been written, so commas go only between them: key
        // columns a and b in table T give "(T.a,T.b".
        if(count++>0)
          buf.append(",");
        // The database column name is preferred over the column name, and it is prefixed with the
        // table synonym when there is one.
        String column=cd.dbColumn==null ? cd.columnName : cd.dbColumn;
        if(cd.tableSyn!=null)
          buf.append(cd.tableSyn).append('.');
        buf.append(column);
      }
    }
    // selectNegated turns the match into an exclusion: (cols) not in (select ...).
    if(myLinkDesc.selectNegated)
      buf.append(") not in (");
    else
      buf.append(") in (");
    buf.append("select ");
    count=0;
    for(int i=0; i<lcd.length; ++i)
    {
      if(lcd[i].keyLink)
      {
        String detailColumn=lcd[i].detailColumn;
        int dcIndex=myDetailModel.findColumn(detailColumn);
        AColumnDesc cd=myDetailModel.getColumnDesc(dcIndex);
        String column=cd.dbColumn==null ? cd.columnName : cd.dbColumn;
        if(cd.tableSyn!=null)
          column=cd.tableSyn+"."+column;
        if(count++!=0)
          buf.append(',');
        buf.append(column);
      }
    }
    spl.getSelect(true);
    buf.append(" from ");
    buf.append(spl.getFrom(false));

    // The detail query's where clause is kept. The link template, with its '@' placeholders filled
    // from the master model, is appended with "and", or becomes the whole where clause when the
    // detail query has none.
    String whereClause=spl.getWhere(false);
    if(!whereClause.isEmpty())
    {
      buf.append(" where ");
      buf.append(whereClause);

      if(myLinkDesc.whereTemplate != null)
      {
        String rt=Utilities.buildSelectLink(myLinkDesc.whereTemplate,
            '@',myMasterModel,false);
        buf.append("   and ").append(rt);
      }
    }
    else
    {
      if(myLinkDesc.whereTemplate != null)
      {
        String rt=Utilities.buildSelectLink(myLinkDesc.whereTemplate,
            '@',myMasterModel,false);
        buf.append(" where ").append(rt);
      }
    }
    buf.append(")");
    return buf.toString();
  }

  public String getXSQL(boolean rownum)
  {
    // The primary key columns and the table name come from the first access descriptor of the
    // master model.
    AccessDesc[] ad=myMasterModel.getDbi().getAccessDescs();
    int[] pkIndex=ad[0].pkIndex;
    String dbTable=ad[0].dbTable;

    String select=myDetailModel.getSelectQuery(null,true,rownum);
    SqlSplitter spl=new SqlSplitter();
    spl.parseSql(select);
    StringBuilder buf=new StringBuilder();
    buf.append("(");
    for(int k=0; k<pkIndex.length; ++k)
    {
      if(k>0)
        buf.append(",\n");
      AColumnDesc cd=myMasterModel.getColumnDesc(pkIndex[k]);
      String column=cd.dbColumn==null ? cd.columnName : cd.dbColumn;
      if(cd.tableSyn!=null)
        buf.append(cd.tableSyn).append('.');
      buf.append(column);
    }
    if(myLinkDesc.selectNegated)
      buf.append(") not in (");
    else
      buf.append(") in (");

    spl.getSelect(true);

    buf.append("select\n");
    for(int k=0; k<pkIndex.length; ++k)
    {
      if(k>0)
        buf.append(",\n");
      AColumnDesc cd=myMasterModel.getColumnDesc(pkIndex[k]);
      String column=cd.dbColumn==null ? cd.columnName : cd.dbColumn;

      // The master table is joined into the subquery under the alias X_X_X, so its key columns can
      // be selected without a link-column mapping; buildSelectLink is called with true here and
      // with false in getSQL.
      buf.append("X_X_X.").append(column);
    }
    buf.append(" from ");
    buf.append(dbTable).append(" X_X_X,\n");
    buf.append(spl.getFrom(false));

    String whereClause=spl.getWhere(false);
    if(!whereClause.isEmpty())
    {
      buf.append(" where ");
      buf.append(whereClause);

      if(myLinkDesc.whereTemplate != null)
      {
        String rt=Utilities.buildSelectLink(myLinkDesc.whereTemplate,
            '@',myMasterModel,true);
        buf.append("   and ").append(rt);
      }
    }
    else
    {
      if(myLinkDesc.whereTemplate != null)
      {
        String rt=Utilities.buildSelectLink(myLinkDesc.whereTemplate,
            '@',myMasterModel,true);
        buf.append(" where ").append(rt);
      }
    }
    buf.append(")");
    return buf.toString();
  }

  protected IViewModel myMasterModel;
  protected LinkDesc myLinkDesc;
  protected IViewModel myDetailModel;

  private static final long serialVersionUID=1L;
}
