/*
 * Builds the target-side output adapter for the plain insert import: an SQL prepared-statement
 * writer wrapped in a HospitalOutputDataFormat that decides, by asking the user, what happens with
 * rows that fail. initOutputDataFormat gives the adapter a context holding a new connection
 * description made from the base one. destroy rolls that connection back and closes it.
 */
package xcnf.io;

import generic.io.DataObject;
import generic.io.HospitalOutputDataFormat;
import generic.io.OutputDataFormat;
import generic.io.SQLPreparedOutputDataFormat;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;

/**
 * Fabrik von Datenformatadaptern fuer den einfachen Import eines IViewModel.
 * 
 * @see xcnf.io.SimpleViewOutputDataFormatContext
 */
final class SimpleViewOutputDataFormatFactory
  extends AbstractViewOutputDataFormatFactory {
  
  public SimpleViewOutputDataFormatFactory(IViewModel viewModel, ConnDesc baseConnDesc) {
    super(viewModel, baseConnDesc);
  }

  public OutputDataFormat makeOutputDataFormat() {
    
    OutputDataFormat sqlPreparedOutputDataFormat =
      new SQLPreparedOutputDataFormat() {
      @Override
      public void destroy() throws Exception {
        // The cast requires the context given to init to implement ViewOutputDataFormatContext.
        ViewOutputDataFormatContext ctx = (ViewOutputDataFormatContext)this.ctx;
        try {
          ctx.getConnDesc().rollback();
        } finally {
          ctx.getConnDesc().close();
          super.destroy();
        }
      }
    };
    OutputDataFormat hospitalOutputDataFormat = new HospitalOutputDataFormat(
      sqlPreparedOutputDataFormat) {
      // Stored per adapter instance: once it is cleared, later failing rows are only logged.
      protected boolean ask = true;
      protected void processPatient(DataObject dob, Throwable ex)
          throws InterruptedException {
        if (ask) {
          int opt = Global.ask("Soll der Fehler übersprungen werden?",
              "Fehler beim Einlesen", ex);
          // Answer 1 stops further questions, answers 2 and 3 abort through InterruptedException,
          // and any other answer skips just this row.
          if (opt == 1) {
            ask = false;
          } else if (opt == 2
              || opt == 3) {
            throw new InterruptedException();
          }
        }
        Global.err(ex);
      }
    };
    
    return hospitalOutputDataFormat;
  }

  public void initOutputDataFormat(OutputDataFormat format) throws Exception {
    
    // Each init creates a new ConnDesc from the base one; destroy rolls back and closes this one,
    // not the base.
    ConnDesc importConnDesc = ConnDescs.newConnDesc(getBaseConnDesc());
    format.init(new SimpleViewOutputDataFormatContext(
        getViewModel(), importConnDesc));
  }
}
