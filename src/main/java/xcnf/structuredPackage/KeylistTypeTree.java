package xcnf.structuredPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.LinkDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.keyListPackage.KeyListManager;

/**
 * TypeTree map the type codes for typed tables with different view and keylist.
 * The type tree is described in a keylist which contains description of the type code
 * and the corresponding view. A detail type table might have multiple type codes whereas
 * the view makes no difference, but the keylist ensures that all linked codes are granted
 * access.
 */
public class KeylistTypeTree  implements ITypeTree{
	
    /** key list name */
    private String keylist;

    /** column heading of type column */
    private String typeColumn;

    /** column heading of view column */
    private String viewColumn;

    /** column heading of leave indicator column */
    private String isLeaveColumn;

    /** column heading of parent type column */
    private String parentColumn;

    /** column heading of valid indicator column */
    private String validColumn;

    /** column heading of unique table name column */
    private String tableSynColumn;

    /** column heading of skip from column */
    private String skipFromColumn;

    /** type column index in keylist view model */
    private int typeIndex;

    /** view column index in keylist view model */
    private int viewIndex;

    /** leave indicator column index in keylist view model */
    private int isLeaveIndex;

    /** parent type column index in keylist view model */
    private int parentIndex;

    /** valid indicator column index in keylist view model */
    private int validIndex;

    private int tableSynIndex;

    /** skip from column index in keylist view model */
    private int skipFromIndex;

    /** keylist view model */
    private IViewModel typeModel;

    /** list of type description objects */
    private TypeDesc[] typeDesc;

    private TypeDesc[] newTypeDesc;

    /** count of leaves */
    private int leaveCount;

    /** generator for the view models of the types */
    private ViewModelGenerator generator;

    private IViewModel masterModel;

    private int masterRow;

    private LinkDesc linkDesc;
    
    protected String whereTerm;
    /**
     * initiator for type tree, parameters are as follows:<br>
     *
     * GEW_SL_MST_TYP MST_TYP_NR BASE_VIEW IS_LEAVE OBERTYP_NR GUELTIG TABLE_SYN SKIP_FROM
     *     masterKeylistName typeCodeColumn viewNameColumn leaveColumn parentTypeColumn Gültig  TABLE_SYN SKIP_FROM
     *
     * @param params whitespace separated keylist name and column headings
     */
    public void parseParams(String params) {
        // Exactly eight whitespace-separated tokens are expected in the documented order. If there
        // are fewer, the missing token's exception is only logged, and that column name and every
        // later one stay null.
        try {
            StringTokenizer st = new StringTokenizer(params);
            keylist = st.nextToken();
            typeColumn = st.nextToken();
            viewColumn = st.nextToken();
            isLeaveColumn = st.nextToken();
            parentColumn = st.nextToken();
            validColumn = st.nextToken();
            tableSynColumn = st.nextToken();
            skipFromColumn=st.nextToken();
        } catch (Exception exc) {
            Global.err("can't parse " + params, exc);
        }
    }

    /**
     * read keylist model and built type and view description vectors
     */
    public void build() {
        try {
            // Every column named in the parameters must exist in the keylist model. The first
            // missing one aborts the build and is logged.
            typeModel = KeyListManager.klm.getViewModel(keylist);
            typeIndex = typeModel.findColumn(typeColumn);
            if (typeIndex == -1) {
                throw new Exception("cant' find key column " + typeColumn);
            }
            viewIndex = typeModel.findColumn(viewColumn);
            if (viewIndex == -1) {
                throw new Exception("cant' find column " + viewColumn);
            }
            isLeaveIndex = typeModel.findColumn(isLeaveColumn);
            if (isLeaveIndex == -1) {
                throw new Exception("cant' find column " + isLeaveColumn);
            }
            parentIndex = typeModel.findColumn(parentColumn);
            if (parentIndex == -1) {
                throw new Exception("cant' find column " + parentColumn);
            }
            validIndex = typeModel.findColumn(validColumn);
            if (validIndex == -1) {
                throw new Exception("cant' find column " + validColumn);
            }
            tableSynIndex = typeModel.findColumn(tableSynColumn);
            if (tableSynIndex == -1) {
                throw new Exception("cant' find column " + tableSynColumn);
            }
            skipFromIndex = typeModel.findColumn(skipFromColumn);
            if (skipFromIndex == -1) {
                throw new Exception("cant' find column " + skipFromColumn);
            }
            int rows = typeModel.getRowCount();
            typeDesc = new TypeDesc[rows];
            newTypeDesc = new TypeDesc[rows];
            // There is one TypeDesc per keylist row, in row order. Row 0 has a special role in
            // getTypeDescs.
            for (int i = 0; i < rows; i++) {
                TypeDesc td = new TypeDesc();
                td.setModel(typeModel, i);
                td.type = (Integer) typeModel.getValueAt(i, typeIndex);
                td.viewName = (String) (typeModel.getValueAt(i, viewIndex));
                td.isLeave = (Boolean) (typeModel.getValueAt(i, isLeaveIndex));
                td.valid = (Boolean) (typeModel.getValueAt(i, validIndex));
                td.tableSyn = (String) (typeModel.getValueAt(i, tableSynIndex));
                td.skipFrom = (Boolean) (typeModel.getValueAt(i, skipFromIndex));
                Integer parent = (Integer) (typeModel.getValueAt(i, parentIndex));
                if (parent != null) {
                    td.parentType = parent.intValue();
                } else {
                    // -1 marks a type without a parent row. setParent then finds no match, so
                    // parent stays null and the type acts as a root.
                    td.parentType = -1;
                }
                typeDesc[i] = td;
            }
            generator = new ViewModelGenerator();
            generator.setConnection(Global.con);
        } catch (Exception exc) {
            Global.err("can't build KeylistTypeTree", exc);
            typeDesc = new TypeDesc[0];
            return;
        }
        // All parent links must be set before setLeaves runs, because setLeaves walks the parent
        // chain.
        for (TypeDesc element : typeDesc) {
            setParent(element, element.parentType);
        }
        // Only valid leaves propagate their code upward. Invalid leaves contribute to no
        // ancestor's leaveTypes.
        for (TypeDesc element : typeDesc) {
            if (element.valid) {
                if (element.isLeave) {
                    setLeaves(element, element.type);
                }
            }
        }
    }

    /**
     * set parent of type to type, scan type list for proper parent
     * @param td type description whose parent is set
     * @param type parent type code
     */
    public void setParent(TypeDesc td, int type) {
        // Only the first row with a matching code is used. A parent with no view or marked invalid
        // is skipped by moving on to its own parent, so td.parent always has a view and is valid.
        for (TypeDesc parent : typeDesc) {
            if (type == parent.type) {
                if (parent.viewName == null || !parent.valid) {
                    setParent(td, parent.parentType);
                } else {
                    td.parent = parent;
                }
                break;
            }
        }
    }

    /**
     * set leave type to leaveType, work recursively up to the root
     * @param typeDesc
     * @param leaveType
     */
    public void setLeaves(TypeDesc typeDesc, int leaveType) {
        TypeDesc td = typeDesc;
        // ORs the leaf's bit into the type itself and each ancestor. The walk stops at the root or
        // at the first invalid type.
        while (td != null && td.valid) {
            td.leaveTypes |= leaveType;
            td = td.parent;
        }
    }

    /**
     * expand type code, inherit ancestors from descendants
     * @param code type code to be expanded
     * @return expanded type code
     */
    public int expand(int code) {
        // Type codes are bit sets with one bit per type. For example, if leaf 4 has parent 2, and
        // 2 has parent 1, then expand(4) = 7.
        for (TypeDesc td : typeDesc) {
            if ((code & td.type) != 0) {
                code = exp(td, code);
            }
        }
        return code;
    }

    private int exp(TypeDesc td, int code) {
        if (td.parent != null) {
            td = td.parent;
            // A bit is added only when it is missing, so here += behaves like OR. Recursion stops
            // at the root or at an ancestor already in the code.
            if ((code & td.type) == 0) {
                code += td.type;
                code = exp(td, code);
            }
        }
        return code;
    }

    /**
     * reduce type code to set of leave types
     * @param code type code to be reduced
     * @return reduced type code
     */
    public int reduce(int code) {
        int result = 0;
        // Keeps only leaf bits. For example, with only 4 a leaf, reduce(7) = 4.
        for (TypeDesc td : typeDesc) {
            if ((code & td.type) != 0) {
                if (td.isLeave) {
                    result += td.type;
                }
            }
        }
        return result;
    }

    public void setMasterModel(IViewModel masterModel, int masterRow, LinkDesc ld) {
        this.masterModel = masterModel;
        this.masterRow = masterRow;
        this.linkDesc=ld;
    }
    
    public void setWhere(String whereTerm){
    	this.whereTerm=whereTerm ;
    }

    /**
     * get the set of TypeDesc objects of the given expanded type code
     * @param code expanded type code
     * @return set of TypeDesc objects
     */
    public TypeDesc[] getTypeDescs(int code) {
        int count = 0;
        leaveCount = 0;
        for (int i = 0; i < typeDesc.length; i++) {
            TypeDesc td = typeDesc[i];
            // Row 0 is always included whatever the code. It is the only row that receives the
            // master model link.
            if ((((code & td.type) != 0 && td.viewName != null && td.valid)) || i == 0) {
                // View models are built once and cached on the TypeDesc. Types that drop out of
                // the code lose their cached model below.
                if (td.vd == null) {
                    generator.reset();
                    generator.setViewName(td.viewName);
                    if(i == 0 && masterModel != null){
                        generator.setMasterModel(masterModel, masterRow, linkDesc);
                    }
                    generator.setNoData();
                    if(whereTerm!=null)
                        generator.addWhere(td.tableSyn + "." + whereTerm);
                    try {
                        td.model = generator.makeViewModel();
                        td.vd = generator.getViewDesc();
                    } catch (Exception exc) {
                        Global.err("can't make view model "+td.viewName, exc);
                        // A type whose view model fails is left out of the result and of
                        // leaveCount.
                        continue;
                    }
                }
                if (td.isLeave) {
                    leaveCount++;
                }
                // newTypeDesc is a shared scratch buffer of row count size. The result is
                // therefore copied into a fresh array.
                newTypeDesc[count] = td;
                count++;
            } else if (td.vd != null) {
                td.vd = null;
                td.model = null;
            }
        }
        TypeDesc[] result = new TypeDesc[count];
        for (int i = 0; i < count; i++) {
            result[i] = newTypeDesc[i];
            // index is renumbered to the position in the returned array, not the keylist row.
            result[i].index = i;
        }
        return result;
    }

    /**
     * get the vector of TypeDesc objects from the set of TypeDesc objects which
     * are leaves
     * @param td set of TypeDesc objects
     * @return TypeDesc objects which are leaves
     */
    public TypeDesc[] getLeaveDescs(TypeDesc[] td) {
        // The array size relies on leaveCount from the last getTypeDescs call, so td must be the
        // array that call returned.
        TypeDesc[] result = new TypeDesc[leaveCount];
        int count = 0;
        for (TypeDesc element : td) {
            if (element.isLeave) {
                result[count++] = element;
            }
        }
        return result;
    }

    /**
     * get the vector of TypeDesc objects from the set of all TypeDesc objects which
     * are leaves
     * @return TypeDesc objects which are leaves
     */
    public TypeDesc[] getLeaveDescs() {
        int count = 0;
        for (TypeDesc element : typeDesc) {
            if (element.isLeave) {
                count++;
            }
        }
        int code = 0;
        TypeDesc[] result = new TypeDesc[count];
        count = 0;
        for (TypeDesc element : typeDesc) {
            if (element.isLeave) {
                result[count++] = element;
                code += element.type;
            }
        }
        // Called only for its side effect: it builds view models for every leaf and updates
        // leaveCount.
        getTypeDescs(code);
        return result;
    }

    public TypeDesc[] getDelete(int oldCode, int newCode) {
        // Returns types in the expanded old code but not in the expanded new one. For example,
        // with 8 under parent 2, old 4 (expands to 7) and new 8 (expands to 11) give delete {4}
        // and insert {8}.
        oldCode = expand(oldCode);
        newCode = expand(newCode);
        int count = 0;
        for (TypeDesc td : typeDesc) {
            if (((td.type & oldCode) != 0) && ((td.type & newCode) == 0)) {
                newTypeDesc[count++] = td;
            }
        }
        TypeDesc[] tds = new TypeDesc[count];
        for (int i = 0; i < count; i++) {
            tds[i] = newTypeDesc[i];
        }
        return tds;
    }

    /**
     * This is the mirror of getDelete: types in the expanded new code but not in the expanded old
     * one.
     */
    public TypeDesc[] getInsert(int oldCode, int newCode) {
        oldCode = expand(oldCode);
        newCode = expand(newCode);
        int count = 0;
        for (TypeDesc td : typeDesc) {
            if (((td.type & oldCode) == 0) && ((td.type & newCode) != 0)) {
                newTypeDesc[count++] = td;
            }
        }
        TypeDesc[] tds = new TypeDesc[count];
        for (int i = 0; i < count; i++) {
            tds[i] = newTypeDesc[i];
        }
        return tds;
    }
}
