/*
 * Maps keys to display values over a FilterModel, and values back to keys, building both lookup
 * maps lazily. Each lookup first runs init once, which calls load and then captures the base
 * model, and then fills the needed map if it is null. reload and rehash drop both maps so that the
 * next lookup rebuilds them. myDataModel must be set before the first lookup; lookup failures are
 * logged through Global.err and return null or -1.
 */
package xcnf.keyListPackage;

import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.xfilterPackage.FilterModel;

public class AbstractKeyList implements IKeyList {
   public void setReload(boolean f) {
      this.myReload = f;
   }

   public boolean mustReload() {
      return this.myReload;
   }

   /**
    * Refreshes the filter model and then discards both maps; if refresh throws, the maps are kept
    * and only an error is logged.
    */
   public void reload() {
      try {
         this.myDataModel.refresh(null);
         this.myRowHashtable = null;
         this.myValueHashtable = null;
      } catch (Exception exc) {
         Global.err("can't reload key list " + this.myName);
      }

   }

   /**
    * Discards the maps without refreshing the model, so the next lookup rebuilds them from the
    * current rows.
    */
   public void rehash() {
      this.myRowHashtable = null;
      this.myValueHashtable = null;
   }

   public void setKlName(String myName) {
      this.myName = myName;
   }

   public String getKlName() {
      return this.myName;
   }

   /**
    * initiated is set only after load returns, so a failing load leaves the list uninitialised and
    * the next lookup tries again.
    */
   public void init() throws Exception {
      this.load();
      this.initiated = true;
      this.myBaseModel = this.myDataModel.getBaseModel();
   }

   protected void load() throws Exception {
   }

   /**
    * Finds the row through the row map and reads the value column from the base model captured in
    * init; a null key, an unknown key or a failed init gives null.
    */
   public final Object getValue(Object key) {
      if (key != null) {
         try {
            if (!this.initiated) {
               this.init();
            }

            if (this.myRowHashtable == null) {
               this.fillRowTable();
            }

            Integer row = this.myRowHashtable.get(key);
            return row == null ? null : this.myBaseModel.getValueAt(row, this.myValueIndex);
         } catch (Exception exc) {
            Global.err("can't init", exc);
            return null;
         }
      } else {
         return null;
      }
   }

   public final int getRow(Object key) {
      try {
         if (!this.initiated) {
            this.init();
         }

         if (this.myRowHashtable == null) {
            this.fillRowTable();
         }

         // This check comes after init and the map fill, so even a call with a null key
         // initialises the list.
         if (key == null) {
            return -1;
         }

         Integer row = this.myRowHashtable.get(key);
         return row == null ? -1 : row;
      } catch (Exception exc) {
         Global.err("can't init", exc);
         return -1;
      }
   }

   public final Object getKey(Object value) {
      if (value != null) {
         try {
            if (!this.initiated) {
               this.init();
            }

            if (this.myValueHashtable == null) {
               this.fillValueTable();
            }

            return this.myValueHashtable.get(value);
         } catch (Exception exc) {
            Global.err("can't init", exc);
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Rebuilds the map from scratch and skips null keys; for a repeated key the later row wins,
    * e.g. key 5 in rows 1 and 4 maps to 4.
    */
   protected void fillRowTable() {
      IViewModel baseModel = this.myDataModel.getBaseModel();
      int rows = baseModel.getRowCount();
      this.myRowHashtable = new HashMap<>(rows);

      for(int i = 0; i < rows; ++i) {
         Object key = baseModel.getValueAt(i, this.myKeyIndex);
         if (key != null) {
            this.myRowHashtable.put(key, i);
         }
      }

   }

   /**
    * Adds rows from startRow onward to the existing map, creating it if needed; unlike the full
    * fill, a key that is already present keeps its first row.
    */
   public void fillRowTable(IViewModel baseModel, int startRow) {
      if (this.myRowHashtable == null) {
         this.myRowHashtable = new HashMap<>();
      }

      int rows = baseModel.getRowCount();

      for(int i = startRow; i < rows; ++i) {
         Object key = baseModel.getValueAt(i, this.myKeyIndex);
         if (key != null && this.myRowHashtable.get(key) == null) {
            this.myRowHashtable.put(key, i);
         }
      }

   }

   /**
    * Maps each value to its key and skips rows missing either one; for a repeated value the later
    * row wins, e.g. rows (1,"A") and (2,"A") make getKey("A") return 2.
    */
   protected void fillValueTable() {
      IViewModel baseModel = this.myDataModel.getBaseModel();
      int rows = baseModel.getRowCount();
      this.myValueHashtable = new HashMap<>(rows);

      for(int i = 0; i < rows; ++i) {
         Object key = baseModel.getValueAt(i, this.myKeyIndex);
         Object value = baseModel.getValueAt(i, this.myValueIndex);
         if (key != null && value != null) {
            this.myValueHashtable.put(value, key);
         }
      }

   }

   public IViewModel getModel() {
      try {
         if (!this.initiated) {
            this.init();
         }

         if (this.myRowHashtable == null) {
            this.fillRowTable();
         }
      } catch (Exception exc) {
         Global.err("can't load", exc);
      }

      return this.myDataModel;
   }

   public IViewModel getBaseModel() {
      try {
         if (!this.initiated) {
            this.init();
         }

         if (this.myRowHashtable == null) {
            this.fillRowTable();
         }
      } catch (Exception exc) {
         Global.err("can't load", exc);
      }

      return this.myDataModel.getBaseModel();
   }

   public int getValueIndex() {
      return this.myValueIndex;
   }

   public int getKeyIndex() {
      return this.myKeyIndex;
   }

   public int getValidIndex() {
      return this.myValidIndex;
   }

   public int getSelectorIndex() {
      return this.mySelectorIndex;
   }

   public int getValidSelectorIndex() {
      return this.myValidSelectorIndex;
   }

   /**
    * getRow and getValue use a map installed here as it is, because they build a map only when the
    * field is null.
    */
   public void setRowHashtable(Map<Object, Integer> t) {
      this.myRowHashtable = t;
   }

   public Map<Object, Integer> getRowHashtable() {
      return this.myRowHashtable;
   }

   /**
    * Acts only when a validity selector exists: true disables it and false enables it with a null
    * argument, and evaluate(-1, -1) then reapplies the filter.
    */
   public void enableInvalid(boolean enabled) {
      if (this.myValidSelectorIndex != -1) {
         FilterModel model = (FilterModel)this.getModel();
         if (enabled) {
            model.disableSelector(this.myValidSelectorIndex);
         } else {
            model.enableSelector(this.myValidSelectorIndex, null);
         }

         model.evaluate(-1, -1);
      }
   }

   /**
    * Returns the internal map itself, so changes made by the caller also change later getKey
    * results.
    */
   public final Map<Object, Object> getValueMap() {
      try {
         if (!this.initiated) {
            this.init();
         }

         if (this.myValueHashtable == null) {
            this.fillValueTable();
         }

         return this.myValueHashtable;
      } catch (Exception exc) {
         Global.err("can't init", exc);
         return null;
      }
   }

   protected int myValidIndex = -1;
   protected Map<Object, Object> myValueHashtable;
   protected Map<Object, Integer> myRowHashtable;
   protected boolean initiated = false;
   public boolean myReload;
   public int myKeyIndex;
   public int myValueIndex;
   public int mySelectorIndex;
   public int myValidSelectorIndex = -1;
   protected FilterModel myDataModel;
   /**
    * Captured once in init; getValue reads through it, while the fill methods ask myDataModel for
    * the base model each time.
    */
   protected IViewModel myBaseModel;
   protected String myName;
}
