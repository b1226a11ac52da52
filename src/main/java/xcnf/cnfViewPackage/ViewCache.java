/*
 * Keeps generated ViewDesc objects so repeated requests for the same view reuse one description,
 * its link descriptions and its two table models. The shared instance in cache is built by
 * init(enabled, windowSize, con). setWindowSize must come before init(), which sizes the window
 * array from it. myList is a most-recently-used window of names backed by myHashtable: a name that
 * falls out of the window loses its stored entry, while names recorded in myLocktable by
 * loadLockView are served without taking a window slot. When disabled, makeViewDesc, makeLinkDescs
 * and createCnfTabModel neither read nor fill the cache.
 */
package xcnf.cnfViewPackage;

import java.util.HashMap;
import java.util.StringTokenizer;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ILinkDescModifier;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescManager;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.mainPackage.VariableManager;
import xcnf.utilsPackage.Utilities;

public class ViewCache
{
	/**
	 * Replaces the shared instance. setEnabled runs before init, so on the new instance it finds
	 * no arrays to clear, and init then allocates the window from windowSize.
	 */
	public static void init( boolean enabled, int windowSize, ConnDesc con )
	{
		cache = new ViewCache();
		cache.setConnection(con);
		cache.setWindowSize( windowSize );
		cache.setEnabled(enabled);
		cache.init();
	}
	
	public static void loadAndLock( String viewName, String layoutContext )
	{
		cache.loadLockView(viewName, layoutContext);
	}

	/**
	 * Reads a variable holding whitespace-separated pairs of view name and layout context; for
	 * example "orders main items *" locks orders with context main and items with context *. A
	 * missing or unreadable variable does nothing, and an odd trailing name is reported and
	 * skipped.
	 */
	public static void loadAndLock( String variableName )
	{
		StringTokenizer st;
		String	viewName, layoutContext, names;

		try { 
			names = VariableManager.vm.getString(variableName);
		} catch (Exception exc) { names = null; }
		if (names != null) {
			st = new StringTokenizer(names);
			while (st.hasMoreTokens()) {
				viewName = st.nextToken();
				if (!st.hasMoreTokens()) {
					Global.err("missing layout context");
					continue;
				}
				layoutContext = st.nextToken();
				loadAndLock(viewName, layoutContext );
			}
		}
	}

    public ViewCache()
	{
		super();
	}
	
	public void setConnection( ConnDesc con )
	{
		myCon = con;
	}

	/**
	 * Disabling empties both the window and the stored descriptions, locked ones included.
	 * myLocktable is kept, so those names still count as locked afterwards.
	 */
	public void setEnabled( boolean enabled )
	{
		myEnabled = enabled;
		if (!myEnabled) {
			if (myList != null)
				for (int i=0; i<myList.length; i++) myList[i] = null;
			if (myHashtable != null) myHashtable.clear();
		}
	}

	public boolean isEnabled()
	{
		return myEnabled;
	}

	public void setWindowSize( int windowSize )
	{
		myWindowSize = windowSize;
	}

    /** Init the view cache to be able to use it. */
	public void init()
	{
		myList = new String[ myWindowSize ];
		myHashtable = new HashMap<String,ViewDesc>();
		myLocktable = new HashMap<String,String>();
	}
    /**
     * Load and lock a view
     */
    public void loadLockView(String viewName, String layoutContext)
    {
        int i,k;
        boolean inCache;

        // remove view from list
        inCache = false;
        // Scans only up to the first empty slot, since the window is filled from the front. A
        // match is removed by shifting the later names one slot left.
        i = 0;
        while ((i < myList.length) && (myList[i] != null)) {
            if (myList[i].equals(viewName)) {
                inCache = true;
                // remove view from list
                for (k = i+1; k < myList.length; k++) {
                    myList[k-1] = myList[k];
                }
            }
            i = i+1;
        }
        // view is removed from list
        if (inCache) { 
            if (myList.length > 0) myList[myList.length-1] = null;
            myLocktable.put( viewName, "" );
            // view has currently no need to be inserted again
        }
        else {
            // Otherwise the description is generated, stored and locked, and its link descriptions
            // and both table models are built now so that, with the cache enabled, they are kept
            // on the stored ViewDesc. A failure is reported, and anything already stored or locked
            // stays in place.
            try {
                ViewDesc viewDesc = genViewDesc( viewName, null, layoutContext, false );
                myHashtable.put( viewName, viewDesc );
                myLocktable.put( viewName, "" );
                
                makeLinkDescs( viewName, viewDesc.linkMask, myCon );
                
                int sm = viewDesc.selectMask;
                int mm = viewDesc.maskMask;
                // 1 = data model, 2 = select model
                createCnfTabModel( viewName, 1, false, sm, mm, myCon );
                createCnfTabModel( viewName, 2, false, sm, mm, myCon );
            } catch ( Exception exc ) { Global.err("can't load and lock view " + viewName ); }
        }
    }

	/**
	 * With the cache on, setView decides whether the stored entry can be reused, and a miss
	 * generates one without the modifier and stores it. The caller receives makeClone(modifier) of
	 * the stored entry, so the modifier goes to makeClone rather than to generation, and readOnly
	 * only matters for the call that generated the entry.
	 */
	public ViewDesc makeViewDesc( String viewName, IViewDescModifier modifier, String layoutContext, boolean readOnly ) throws Exception
	{
		ViewDesc viewDesc;
		
		if ( myEnabled ) {
			if ( setView( viewName ) ) {
				viewDesc = myHashtable.get( viewName );
			} else {
				viewDesc = genViewDesc( viewName, null, layoutContext, readOnly );
				myHashtable.put( viewName, viewDesc );
			}
			viewDesc = viewDesc.makeClone(modifier);
		} else {
			viewDesc = genViewDesc( viewName, modifier, layoutContext, readOnly );
		}
		
		return viewDesc;
	}

	public ViewDesc getViewDesc( String viewName )
	{
		return myEnabled ? myHashtable.get( viewName ) : null;
	}

	public ViewDesc genViewDesc( String viewName, IViewDescModifier modifier, String layoutContext, boolean readOnly ) throws Exception
	{
		ViewDesc viewDesc;
		ViewGenDesc vgd;
		
		// Generated metadata is looked up only when online. A view with a ViewGenDesc is
		// instantiated from the class named by srcPackage plus the Java form of the view name.
		vgd = Global.isOnline ? ViewGenDesc.getViewGenDesc( viewName ) : (ViewGenDesc) null;
		if ( vgd != null ) {
			String className;
			className = vgd.srcPackage + "." + Utilities.stringToJava( viewName, true );
			try {
				ViewMetaData		viewMetaData;

				viewMetaData = (ViewMetaData) Class.forName( className ).newInstance();
				viewDesc = viewMetaData.vd;
				viewDesc.ld = viewMetaData.ld;
				viewDesc.layoutContext = layoutContext;
				viewDesc.generateData = vgd.generateData;
				viewDesc.metaData = viewMetaData;
				viewDesc = viewDesc.makeClone(modifier);
			} catch ( Exception exc ) {
				Global.err( "can't load class " + className, exc );
				viewDesc = new ViewDesc();
				viewDesc.layoutContext = layoutContext;
				viewDesc.load( viewName, myCon );
			}
		} else {
			viewDesc = new ViewDesc();
			viewDesc.layoutContext = layoutContext;
			viewDesc.load( viewName, myCon );
			// The modifier runs after readOnly is applied and before the column descriptions and
			// the selector are loaded, so it can change what they are loaded for.
			if (readOnly) viewDesc.editable = false;
      if ( modifier != null ) modifier.modifyViewDesc( viewDesc );
			ColumnDescManager cdm = new ColumnDescManager();
			cdm.load( viewDesc, myCon );
			viewDesc.sd = SelectorDesc.makeSelectorDesc( viewName, Global.isOnline, myCon );
		}
        
		return viewDesc;
	}

	/**
	 * Moves viewName to the front of the window and reports whether it was already there. Each
	 * slot takes the name from the slot before it until the old position of viewName (hit) or an
	 * empty slot (miss) is reached. Example with window 3 holding A,B,C: setView(B) gives B,A,C
	 * and true, while setView(D) gives D,A,B, removes C's description and returns false. Locked
	 * names return true without touching the window.
	 */
	protected boolean setView( String viewName )
	{
		String current, v;
		int	i;
		
		if ( myLocktable.get( viewName ) != null ) {
			return true;
		}
		
		current = viewName;
		for ( i=0; i<myWindowSize; i++ ) {
			if ( myList[i] == null ) {
				myList[i] = current;
				return false;
			}
			if ( myList[i].equals( viewName ) ) {
				myList[i] = current;
				return true;
			}
			v = myList[i];
			myList[i] = current;
			current = v;
		}
		// current holds the name pushed past the last slot. With window size 0 that is viewName
		// itself, so every call is a miss.
		if ( current != null ) {
			myHashtable.remove( current );
		}
		
		return false;
	}

	public void setLinkModifier( ILinkDescModifier modifier )
	{
		myModifier = modifier;
	}

	public ILinkDescModifier getLinkModifier( )
	{
		return myModifier;
	}

	/**
	 * The caller's modifier is applied after the one set with setLinkModifier, which the
	 * three-argument overload already applied.
	 */
	public LinkDesc[] makeLinkDescs( String masterView, int linkMask, ILinkDescModifier mod, ConnDesc con )
	{
		LinkDesc[] lds = makeLinkDescs( masterView, linkMask, con );
		if (mod != null) mod.modifyLinkDescs( masterView, lds );
		return lds;
	}

	/**
	 * For a cached master view the link descriptions are built once from its own linkMask,
	 * ignoring the argument, and reused. Otherwise a linkMask of -1 means the mask is read by
	 * getLinkMask, and any failure yields an empty array.
	 */
	public LinkDesc[] makeLinkDescs( String masterView, int linkMask, ConnDesc con )
	{
		LinkDesc[] ld;
		
		try { 
			if ( myEnabled ) {
				ViewDesc viewDesc = myHashtable.get(masterView);
				if ( viewDesc != null ) {
					if ( viewDesc.ld == null ) {
						viewDesc.ld = LinkDesc.makeLinkDescs( masterView, viewDesc.linkMask, con );
					}
					ld = viewDesc.ld;
				} else {
					if ( linkMask == -1 ) {
						linkMask = getLinkMask(masterView);
					}
					ld = LinkDesc.makeLinkDescs( masterView, linkMask, con );
				}
			} else {
				if ( linkMask == -1 ) {
					linkMask = getLinkMask(masterView);
				}
				ld = LinkDesc.makeLinkDescs( masterView, linkMask, con );
			}
		} catch ( Exception exc ) { Global.err("can't make links"); ld = new LinkDesc[0]; }
			
		// The modifier marks links to drop by renaming them "$deleted", and these are filtered
		// into a new array that keeps the original order; for example, 5 links with 2 marked give
		// 3. For a cached view the modifier receives the stored array itself, while only the
		// filtered copy is returned.
		if ( myModifier != null ) {
			myModifier.modifyLinkDescs( masterView, ld );
			int count = 0;
			for ( int k=0; k<ld.length; k++ ) {
				if ( ld[k].linkName.equals("$deleted") ) count++;
			}
			if ( count > 0 ) {
				LinkDesc[] lds = new LinkDesc[ld.length - count];
				int current = 0;
				for ( int k=0; k<ld.length; k++ ) {
					if ( !ld[k].linkName.equals("$deleted") ) lds[current++] = ld[k];
				}
				ld = lds;
			}
		}
		
		return ld;
	}

	/**
	 * Reads expert_level for the view in the current layout profile and context '*'. A missing row
	 * or any error gives 0.
	 */
	protected int getLinkMask( String masterView )
	{
		String	sql;
		// quotes are doubled so the view name stays a literal
		String	viewName = masterView == null ? null : masterView.replace("'", "''");
		
		sql = "select expert_level from xcnf_view_layout\n" +
			  "where view_name = '" + viewName + "' and profile_nr = " + Global.layoutProfile +
			  " and context = '*'";
		try {
			Number	result;
			
			result = (Number) SqlExecutor.selectSingleValue( myCon, sql );
			return result != null ? result.intValue() : 0;
		} catch ( Exception exc ) { Global.err("can't get expert_level", exc); return 0; }
	}

	/**
	 * filterValue 1 selects the data table model and any other value selects the select model. For
	 * a cached view the model is created once and stored on the ViewDesc, so later calls return it
	 * regardless of selectMode and the masks. Errors are reported and give null.
	 */
	public IViewModel createCnfTabModel( String viewName, int filterValue, boolean selectMode, int selectMask, int maskMask, ConnDesc con ) throws Exception
	{
	    IViewModel tabModel = null;
	    try {
			if ( myEnabled ) {
				ViewDesc viewDesc = myHashtable.get(viewName);
				if ( viewDesc != null ) {
					tabModel = filterValue == 1 ? viewDesc.dataTab : viewDesc.selectTab;
					if ( tabModel == null ) {
						if ( filterValue == 1 ) {
							viewDesc.dataTab = TabModelGenerator.createCnfTabModel( viewName, filterValue, selectMode, selectMask, maskMask, con );
							tabModel = viewDesc.dataTab;
						} else {
							viewDesc.selectTab = TabModelGenerator.createCnfTabModel( viewName, filterValue, selectMode, selectMask, maskMask, con );
							tabModel = viewDesc.selectTab;
						}
					}
				} else {
					tabModel = TabModelGenerator.createCnfTabModel( viewName, filterValue, selectMode, selectMask, maskMask, con );
				}
			} else {
				tabModel = TabModelGenerator.createCnfTabModel( viewName, filterValue, selectMode, selectMask, maskMask, con );
			}
	    } catch ( Exception exc ) {
		    Global.err("can't make tab model", exc);
	    }
	    
	    return tabModel;
	}

	/**
	 * Taken from Global.con when the instance is built and replaced by setConnection.
	 */
	private ConnDesc myCon = Global.con;
	private boolean myEnabled;
	/**
	 * init must run after this is set, because setView loops up to this value over myList.
	 */
	protected int myWindowSize;
	/**
	 * Window of recently used unlocked view names, filled from index 0 without gaps; the first
	 * null marks the end.
	 */
	protected String[] myList;
	protected HashMap<String,ViewDesc> myHashtable;
	/**
	 * Only key presence matters; every value put here is an empty string.
	 */
	protected HashMap<String,String> myLocktable;
	protected ILinkDescModifier myModifier;
	
	/**
	 * Default instance whose arrays stay null until init() is called, so loadAndLock needs init
	 * first.
	 */
	public static ViewCache cache = new ViewCache();
	
}
