/*
 * Builds, in its constructor, the metadata for a view that joins OFW_ZT_TAXA_ARTGRUPPE_FL (alias
 * ZT) with OFW_TAXA (alias T) on DV_NR. The constructor fills the inherited vd with the query,
 * display flags, rights, one access descriptor for the ZT table and one access profile. initCd0
 * then creates the six column descriptors, and a loop prepares each one. Finally, the link array
 * and data sizes are set and setup() runs. The order matters: initCd0 must run before the loop
 * that reads vd.cd, and setup() comes after every field is assigned.
 */
package wbt.genClasses;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public final
class OfwZtTaxaArtgruppeFlEnclosure
extends ViewMetaData
{
	public OfwZtTaxaArtgruppeFlEnclosure()
	{
		vd=new ViewDesc();
		vd.viewName="OFW_ZT_TAXA_ARTGRUPPE_FL_ENCLOSURE";
		vd.viewTitle="Ergänzungen für Fileßgewässer";
		vd.shortTitle="Ergänzungen für Fileßgewässer";
		// The select list fixes the column order DV_NR, TYP_NR, ART_GRUPPE_NR, TAXON_NAME,
		// BIOKOMPONENTE_NR, TYPSPEZIFISCH, which is the same order as vd.cd[0..5] and their
		// columnIndex values. The query already ends in a where clause, and containsWhere is set
		// true to match it.
		vd.query="select   ZT.DV_NR, \n"+
			"  ZT.TYP_NR, \n"+
			"  ZT.ART_GRUPPE_NR,\n"+
			"  T.TAXON_NAME,\n"+
			"  T.BIOKOMPONENTE_NR,\n"+
			"  ZT.TYPSPEZIFISCH\n"+
			"from\n"+
			"  OFW_ZT_TAXA_ARTGRUPPE_FL ZT,\n"+
			"  OFW_TAXA T\n"+
			"where ZT.DV_NR = T.DV_NR";
		vd.containsWhere=true;
		vd.modelType="xcnf.exportPackage.FileFilterModel";
		vd.modelParams=":OFW_ZT_TAXA_ARTGRUPPE_FL";
		vd.keyType=-1;
		vd.acTableIndex=-1;
		vd.viewTable=true;
		vd.tabbedPane=true;
		vd.detailType=3;
		vd.exportButton=true;
		vd.saveLayout=true;
		vd.selectMax=-1;
		vd.selectInterval=0;
		vd.wrapExport=true;
		vd.viewable=true;
		vd.editable=true;
		vd.insertRight=true;
		vd.selectRight=true;
		vd.updateRight=true;
		vd.deleteRight=true;
		vd.cTableRight=true;
		vd.xWidth=500;
		vd.yTop=200;
		vd.yBottom=200;
		vd.xPos=40;
		vd.yPos=40;
		// In each group of three tokens, the first number equals that column's columnIndex, so
		// TAXON_NAME 3 refers to vd.cd[3]. DV_NR (0) and BIOKOMPONENTE_NR (4) do not appear in
		// this string.
		vd.columnLayout="TAXON_NAME 3 198 TYP_NR 1 166 ART_GRUPPE_NR 2 64 TYPSPEZIFISCH 5 52 ";
		vd.buttons=0;
		vd.exportLayout="<n>wbt</n>";
		// Only the ZT table gets an access descriptor. The T columns built in initCd0 have
		// editable and writeable set to 0, while the ZT columns use 2.
		vd.ad=new AccessDesc[1];
		vd.ad[0]=new AccessDesc();
		vd.ad[0].tableSyn="ZT";
		vd.ad[0].dbTable="OFW_ZT_TAXA_ARTGRUPPE_FL";
		// These are positions in vd.cd. index {2,5} points to ART_GRUPPE_NR and TYPSPEZIFISCH, the
		// ZT columns outside the key. pkIndex {0,1} points to DV_NR and TYP_NR.
		vd.ad[0].index=new int[2];
		vd.ad[0].index[0]=2;
		vd.ad[0].index[1]=5;
		vd.ad[0].pkIndex=new int[2];
		vd.ad[0].pkIndex[0]=0;
		vd.ad[0].pkIndex[1]=1;
		// idKey uses the same two positions as pkIndex, DV_NR and TYP_NR, so both must change
		// together if the column order changes.
		vd.idKey=new int[2];
		vd.idKey[0]=0;
		vd.idKey[1]=1;
		// An empty selector array, so this view declares no selectors of its own.
		vd.sd=new SelectorDesc[0];
		vd.mExpertLevel=4;
		vd.expertLevel=1;
		vd.selectMask=16;
		vd.maskMask=32;
		vd.linkMask=512;
		vd.properties=0;
		vd.crossTable=true;
		vd.optimal=true;
		vd.layoutContext="*";
		// A single profile, numbered 2, with every right flag set true, which mirrors the rights
		// set on vd above.
		ap=new AccessProfile[1];
		ap[0]=new AccessProfile();
		ap[0].profileNr=2;
		ap[0].viewable=true;
		ap[0].editable=true;
		ap[0].insertRight=true;
		ap[0].selectRight=true;
		ap[0].updateRight=true;
		ap[0].deleteRight=true;
		ap[0].cTableRight=true;
		ap[0].cMaskRight=true;
		ap[0].layoutRight=true;
		// This call must come before the loop, because the loop reads vd.cd.length and vd.cd is
		// only created inside initCd0.
		initCd0();
		for(int i=0;i<vd.cd.length;i++)
		{
			// setClass runs before parseParams on each column. A select value is loaded only when
			// initSelect is non-null, and initCd0 assigns no initSelect to any column.
			vd.cd[i].setClass();
			vd.cd[i].parseParams();
			// prefill the selector with its initial value
			if(vd.cd[i].initSelect!=null)
			{
				vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
			}
		}
		// An empty link array and zero data sizes, followed by setup() as the last step once vd,
		// ap and ld are all in place.
		ld=new LinkDesc[0];
		tabDataSize1=0;
		tabDataSize2=0;
		setup();
	}
	private void initCd0()
	{
		// Creates six descriptors, where slot i has columnIndex i and matches the i-th column of
		// the query's select list.
		vd.cd=new AColumnDesc[6];
		vd.cd[0]=new ColumnDescInteger();
		vd.cd[0].dataType="Integer";
		vd.cd[0].tableSyn="ZT";
		vd.cd[0].sqlType=java.sql.Types.NUMERIC;
		vd.cd[0].viewable=true;
		vd.cd[0].columnPosition=0;
		vd.cd[0].exportPosition=0;
		vd.cd[0].sortPosition=0;
		vd.cd[0].filterPosition=0;
		vd.cd[0].maskPosition=-1;
		vd.cd[0].selectPosition=-1;
		vd.cd[0].columnWidth=0;
		vd.cd[0].columnExportWidth=0;
		vd.cd[0].apNr=0;
		vd.cd[0].viewName="OFW_ZT_TAXA_ARTGRUPPE_FL_ENCLOSURE";
		vd.cd[0].columnIndex=0;
		vd.cd[0].columnName="DV_NR";
		vd.cd[0].columnLabel="DV_NR";
		vd.cd[0].maskLabel="DV_NR";
		vd.cd[0].dbColumn="DV_NR";
		vd.cd[0].dataSize=22;
		vd.cd[0].dataPrecision=8;
		vd.cd[0].dataScale=0;
		// notNull is set only on the first three ZT columns. TYPSPEZIFISCH and both T columns
		// leave it unset.
		vd.cd[0].notNull=true;
		vd.cd[0].maskColourNr=0;
		vd.cd[0].tableColourNr=0;
		vd.cd[0].align=0;
		vd.cd[0].selectable=true;
		vd.cd[0].editable=2;
		vd.cd[0].writeable=2;
		vd.cd[0].layoutContext="*";
		vd.cd[1]=new ColumnDescInteger();
		vd.cd[1].dataType="Integer";
		vd.cd[1].tableSyn="ZT";
		vd.cd[1].sqlType=java.sql.Types.NUMERIC;
		vd.cd[1].viewable=true;
		vd.cd[1].columnPosition=0;
		vd.cd[1].exportPosition=0;
		vd.cd[1].sortPosition=0;
		vd.cd[1].filterPosition=0;
		vd.cd[1].maskPosition=-1;
		vd.cd[1].selectPosition=-1;
		vd.cd[1].columnWidth=0;
		vd.cd[1].columnExportWidth=0;
		vd.cd[1].apNr=0;
		vd.cd[1].viewName="OFW_ZT_TAXA_ARTGRUPPE_FL_ENCLOSURE";
		vd.cd[1].columnIndex=1;
		vd.cd[1].columnName="TYP_NR";
		vd.cd[1].columnLabel="TYP_NR";
		vd.cd[1].maskLabel="TYP_NR";
		vd.cd[1].dbColumn="TYP_NR";
		vd.cd[1].dataSize=22;
		vd.cd[1].dataPrecision=4;
		vd.cd[1].dataScale=0;
		vd.cd[1].notNull=true;
		vd.cd[1].maskColourNr=0;
		vd.cd[1].tableColourNr=0;
		vd.cd[1].align=0;
		vd.cd[1].selectable=true;
		vd.cd[1].editable=2;
		vd.cd[1].writeable=2;
		vd.cd[1].layoutContext="*";
		vd.cd[2]=new ColumnDescInteger();
		vd.cd[2].dataType="Integer";
		vd.cd[2].tableSyn="ZT";
		vd.cd[2].sqlType=java.sql.Types.NUMERIC;
		vd.cd[2].viewable=true;
		vd.cd[2].columnPosition=0;
		vd.cd[2].exportPosition=0;
		vd.cd[2].sortPosition=0;
		vd.cd[2].filterPosition=0;
		vd.cd[2].maskPosition=-1;
		vd.cd[2].selectPosition=-1;
		vd.cd[2].columnWidth=0;
		vd.cd[2].columnExportWidth=0;
		vd.cd[2].apNr=0;
		vd.cd[2].viewName="OFW_ZT_TAXA_ARTGRUPPE_FL_ENCLOSURE";
		vd.cd[2].columnIndex=2;
		vd.cd[2].columnName="ART_GRUPPE_NR";
		vd.cd[2].columnLabel="ART_GRUPPE_NR";
		vd.cd[2].maskLabel="ART_GRUPPE_NR";
		vd.cd[2].dbColumn="ART_GRUPPE_NR";
		vd.cd[2].dataSize=22;
		vd.cd[2].dataPrecision=4;
		vd.cd[2].dataScale=0;
		vd.cd[2].notNull=true;
		vd.cd[2].maskColourNr=0;
		vd.cd[2].tableColourNr=0;
		vd.cd[2].align=0;
		vd.cd[2].selectable=true;
		vd.cd[2].editable=2;
		vd.cd[2].writeable=2;
		vd.cd[2].layoutContext="*";
		// TAXON_NAME comes from OFW_TAXA through alias T. It is the only String/VARCHAR column,
		// and it is read-only here (editable and writeable are 0).
		vd.cd[3]=new ColumnDescString();
		vd.cd[3].dataType="String";
		vd.cd[3].tableSyn="T";
		vd.cd[3].sqlType=java.sql.Types.VARCHAR;
		vd.cd[3].viewable=true;
		vd.cd[3].columnPosition=0;
		vd.cd[3].exportPosition=0;
		vd.cd[3].sortPosition=0;
		vd.cd[3].filterPosition=0;
		vd.cd[3].maskPosition=-1;
		vd.cd[3].selectPosition=-1;
		vd.cd[3].columnWidth=0;
		vd.cd[3].columnExportWidth=0;
		vd.cd[3].apNr=0;
		vd.cd[3].viewName="OFW_ZT_TAXA_ARTGRUPPE_FL_ENCLOSURE";
		vd.cd[3].columnIndex=3;
		vd.cd[3].columnName="TAXON_NAME";
		vd.cd[3].columnLabel="TAXON_NAME";
		vd.cd[3].maskLabel="TAXON_NAME";
		vd.cd[3].dbColumn="TAXON_NAME";
		vd.cd[3].dataSize=200;
		vd.cd[3].dataPrecision=4000;
		vd.cd[3].dataScale=3000;
		vd.cd[3].maskColourNr=0;
		vd.cd[3].tableColourNr=0;
		vd.cd[3].align=0;
		vd.cd[3].selectable=true;
		vd.cd[3].editable=0;
		vd.cd[3].writeable=0;
		vd.cd[3].layoutContext="*";
		// BIOKOMPONENTE_NR is also taken from T and is likewise read-only, unlike the Integer
		// columns from ZT.
		vd.cd[4]=new ColumnDescInteger();
		vd.cd[4].dataType="Integer";
		vd.cd[4].tableSyn="T";
		vd.cd[4].sqlType=java.sql.Types.NUMERIC;
		vd.cd[4].viewable=true;
		vd.cd[4].columnPosition=0;
		vd.cd[4].exportPosition=0;
		vd.cd[4].sortPosition=0;
		vd.cd[4].filterPosition=0;
		vd.cd[4].maskPosition=-1;
		vd.cd[4].selectPosition=-1;
		vd.cd[4].columnWidth=0;
		vd.cd[4].columnExportWidth=0;
		vd.cd[4].apNr=0;
		vd.cd[4].viewName="OFW_ZT_TAXA_ARTGRUPPE_FL_ENCLOSURE";
		vd.cd[4].columnIndex=4;
		vd.cd[4].columnName="BIOKOMPONENTE_NR";
		vd.cd[4].columnLabel="BIOKOMPONENTE_NR";
		vd.cd[4].maskLabel="BIOKOMPONENTE_NR";
		vd.cd[4].dbColumn="BIOKOMPONENTE_NR";
		vd.cd[4].dataSize=22;
		vd.cd[4].dataPrecision=4;
		vd.cd[4].dataScale=0;
		vd.cd[4].maskColourNr=0;
		vd.cd[4].tableColourNr=0;
		vd.cd[4].align=0;
		vd.cd[4].selectable=true;
		vd.cd[4].editable=0;
		vd.cd[4].writeable=0;
		vd.cd[4].layoutContext="*";
		// A Boolean descriptor over a NUMERIC column of precision 1. It is the only column with
		// align 1 and the only one given a preset selectValue, Boolean.FALSE.
		vd.cd[5]=new ColumnDescBoolean();
		vd.cd[5].dataType="Boolean";
		vd.cd[5].tableSyn="ZT";
		vd.cd[5].sqlType=java.sql.Types.NUMERIC;
		vd.cd[5].viewable=true;
		vd.cd[5].columnPosition=0;
		vd.cd[5].exportPosition=0;
		vd.cd[5].sortPosition=0;
		vd.cd[5].filterPosition=0;
		vd.cd[5].maskPosition=-1;
		vd.cd[5].selectPosition=-1;
		vd.cd[5].columnWidth=0;
		vd.cd[5].columnExportWidth=0;
		vd.cd[5].apNr=0;
		vd.cd[5].viewName="OFW_ZT_TAXA_ARTGRUPPE_FL_ENCLOSURE";
		vd.cd[5].columnIndex=5;
		vd.cd[5].columnName="TYPSPEZIFISCH";
		vd.cd[5].columnLabel="TYPSPEZIFISCH";
		vd.cd[5].maskLabel="TYPSPEZIFISCH";
		vd.cd[5].dbColumn="TYPSPEZIFISCH";
		vd.cd[5].dataSize=22;
		vd.cd[5].dataPrecision=1;
		vd.cd[5].dataScale=0;
		vd.cd[5].maskColourNr=0;
		vd.cd[5].tableColourNr=0;
		vd.cd[5].align=1;
		vd.cd[5].selectable=true;
		vd.cd[5].editable=2;
		vd.cd[5].writeable=2;
		vd.cd[5].selectValue=Boolean.FALSE;
		vd.cd[5].layoutContext="*";
	}
}
