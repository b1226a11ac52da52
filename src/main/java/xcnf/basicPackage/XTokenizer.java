package xcnf.basicPackage;

import java.util.StringTokenizer;

/* eXtended Tokenizer with pushBack() */

public class XTokenizer extends StringTokenizer
{
   protected String lastToken;
   protected boolean pushedBack;

   /* nextToken() returns null when no more tokens are left,
    * unless pushBack() had been called before */
   public XTokenizer(String str)
   {
      super(str);
   }

   @Override
   public String nextToken()
   {
      if (pushedBack) {
         pushedBack = false;
         return lastToken;
      }

      // Returns null instead of throwing once exhausted, and remembers that null too.
      lastToken = super.hasMoreTokens() ? super.nextToken() : null;

      return lastToken;
   }

   /**
    * Only one step of push-back. hasMoreTokens() does not see a pushed-back token.
    */
   public void pushBack()
   {
      pushedBack = true;
   }
}
