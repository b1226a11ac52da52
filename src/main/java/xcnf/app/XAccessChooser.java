/*
 * Offers a keylist field for choosing the user's access profile and applies each new choice to the
 * stored ACCESS_PROFILE variable and to global state. build() makes sure the keylist SLI_AP
 * exists, describes one keylist column, binds a single-value model to a labelled mask item,
 * registers this object as the model's listener and seeds the field. tableChanged() then reacts to
 * edits of that one cell, and getField() and getLabel() hand out the components already wired to
 * it.
 */
package xcnf.app;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.SingleValueModel;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.KeylistField;
import xcnf.columnPackage.LabelMaskItem;
import xcnf.keyListPackage.IntKeyList;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.Login;
import xcnf.mainPackage.VariableManager;

public class XAccessChooser implements TableModelListener {

    protected SingleValueModel	    myModel;
    protected IMaskItem		        myItem;
    /**
     * Last applied profile, used by tableChanged to skip unchanged values and to restore the field
     * on null or failure; because it starts as Global.accessProfile, seeding the field with that
     * same value changes nothing.
     */
    protected String		        myAccessProfile	= Global.accessProfile;
    protected static final String	variableName	= "ACCESS_PROFILE";

    /**
     * Constructor
     */
    public XAccessChooser() {
        build();
    }

    protected void build() {
        // Create keylist from Login.access if it does not exist yet
        try {
            // A missing keylist is signalled by an exception, and only then is SLI_AP built from
            // Login.access and registered.
            KeyListManager.klm.getKeylist("SLI_AP");
        } catch (final Exception exc) {
            IntKeyList[] ikl = new IntKeyList[1];
            ikl[0] = new IntKeyList("SLI_AP", Login.access);
            KeyListManager.klm.add(ikl);
        }
        AColumnDesc cd = new ColumnDescKeyList("ACCESS");
        cd.columnLabel = "Zugriffsprofil  ";
        cd.maskLabel = cd.columnLabel;
        cd.dataType = "KeyList";
        cd.typeParams = "SLI_AP";
        cd.editorType = "xcnf.keyListPackage.KeyListEditor";
        cd.editorParams = "SLI_AP";
        cd.parseParams();
        cd.editable = 2;

        myModel = new SingleValueModel();
        myModel.setColumnDesc(cd);
        IMaskField f = new KeylistField();
        f.setMultipleEdit(true);
        myItem = new LabelMaskItem(f);
        myItem.setModel(myModel, 0);
        myModel.addTableModelListener(this);
        // A stored ACCESS_PROFILE variable takes precedence over Global.accessProfile as the
        // initial selection.
        String ap = VariableManager.vm.checkString("ACCESS_PROFILE");
        if (ap != null) {
            myModel.setValueAt(ap, 0, 0);
        } else {
            myModel.setValueAt(Global.accessProfile, 0, 0);
        }
        myItem.loadValue(0);
        final JComponent c = myItem.getField();
        Dimension dim = c.getPreferredSize();
        // Only the width is forced to 120 while the preferred height is kept, and the same size is
        // used as the maximum so layouts cannot stretch the field.
        dim.width = 120;
        c.setPreferredSize(dim);
        c.setMaximumSize(dim);
    }

    /**
     * @return Swing Component der Zugriffsliste.
     */
    public Component getField() {
        return myItem.getField();
    }

    /**
     * @return Swing Label der Zugriffsliste.
     */
    public Component getLabel() {
        return myItem.getLabel();
    }

    /**
     * React on table change.
     * @param e the change event.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        // Get new selection
        final Object apr = myModel.getValueAt(0, 0);
        // A cleared cell is refilled with the last applied profile instead of being applied.
        if (apr == null) {
            myModel.setValueAt(myAccessProfile, 0, 0); // past selection
            return;
        }
        String ap = apr.toString();
        if (!ap.equals(myAccessProfile)) // only on change
        {
            try {
                // The variable is created for the application only when it does not exist yet,
                // then set, after which VariableManager is reloaded for the connection and the new
                // profile.
                if (VariableManager.vm.checkString(variableName) == null)
                    VariableManager.vm.createVariable(Global.appName, variableName);
                VariableManager.vm.setValue(variableName, ap);
                VariableManager.init(Global.con, ap);
            } catch (final Exception exc) {
                Global.err("can't create/set variable ACCESS_PROFILE", exc);
                // On failure the previous profile is written back; since it equals
                // myAccessProfile, any change event this write causes passes the check above
                // without effect.
                ap = myAccessProfile;
                myModel.setValueAt(ap, 0, 0); // reset selection
            }
            Global.accessProfile = ap;
            myAccessProfile = ap;
            // Runs after success and failure alike, rebuilding view generation descriptions for
            // the profile now held in Global.accessProfile.
            ViewGenDesc.init(false, Global.con);
        }
    }
}
