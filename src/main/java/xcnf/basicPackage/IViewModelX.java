package xcnf.basicPackage;

/**
 * Interface, das die Basis-Schnittstelle und die Model-Schnittstelle vereint.
 * 
 */
public interface IViewModelX extends IViewModelDbi, IViewModel, IDataModel
{

}
