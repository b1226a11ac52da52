package wbt;

//==========================
final public class Ix
//==========================
{
}
