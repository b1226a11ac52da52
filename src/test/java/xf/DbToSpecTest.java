package xf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.junit.Test;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.keyListPackage.KeyListManager;
import xcnf.parserPackage.XmlOutWriter;

/**
 * The designer's Db --> Spec on the H2 stand-in: the sample form 1 and its elements become a form spec.
 */
public class DbToSpecTest
{
    @Test
    public void formRowsBecomeASpec() throws Exception
    {
        ConnDesc con = ConnDescs.newConnDesc("org.h2.Driver",
            "jdbc:h2:mem:xfspec;DB_CLOSE_DELAY=-1;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:xcnf/xdev/db/xcnf.sql'", "XDEV", "xdev");
        Global.con = con;
        KeyListManager.init(con);
        DbToSpec inout = new DbToSpec();
        inout.con = con;
        inout.m = ViewModelGenerator.makeViewModel("XF_FORM", true, con);
        inout.m.refresh("F.NR = 1");
        assertEquals(1, inout.m.getRowCount());
        inout.w = new XmlOutWriter(new StringWriter());
        new XfFormNode().process(FormNode.DB_TO_SPEC, inout);
        String spec = inout.w.getWriter().toString();
        assertTrue(spec, spec.startsWith("<form>"));
        assertTrue(spec, spec.contains("<emptyBorder>\n  <top>10</top>"));
        assertTrue(spec, spec.contains("<text>Font</text>"));
        int name = spec.indexOf("<column>NAME</column>\n  <label>Name</label>");
        assertTrue(spec, name > 0 && name < spec.indexOf("<column>FSIZE</column>"));
    }
}
