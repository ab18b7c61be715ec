/*
 * Chooses a sprite origin and flags for a Post from GameData tables indexed by its position. The
 * choice depends on whether the post is new, closed or anonymous, in that order of precedence. A
 * post that is none of these gets a fixed default from a static one-entry table, which the static
 * block fills and clears() drops.
 */
package app.net2;

public final class SpriteInfo {
   int spriteY;
   int spriteX;
   private static int[] lookup;
   int flags;

   public SpriteInfo(Post post) {
      // If more than one state is true, the first match wins: new, then closed, then anonymous.
      if(isNonZero(post.isNew() ? 1 : 0)) {
         this.spriteX = GameData.newSpriteX[post.position];
         this.spriteY = GameData.newSpriteY[post.position];
      } else if(isNonZero(post.isClosed() ? 1 : 0)) {
         this.spriteX = GameData.closedSpriteX[post.position];
         this.spriteY = GameData.closedSpriteY[post.position];
      } else if(isNonZero(post.isAnonymous() ? 1 : 0)) {
         this.spriteX = GameData.anonymousSpriteX[post.position];
         this.spriteY = GameData.anonymousSpriteY[post.position];
      } else {
         // Both coordinates share this single default, and it fails with NullPointerException
         // after clears().
         this.spriteX = lookup[0];
         this.spriteY = lookup[0];
      }

      // Flags are read for every post, so post.position must be a valid index into spriteFlags
      // even in the default case.
      this.flags = GameData.spriteFlags[post.position];
   }
   
   public static void cinitclone(){
      lookup = new int[1];
      lookup[0] = (0x65 ^ 0x6C) << (" ".length() << (" ".length() << " ".length())) ^ 18 + 90 - 76 + 119;
      // The entry is computed in two steps, and this step shifts and then masks the first result.
      lookup[0] = lookup[0] << "   ".length() & (((0x69 ^ 0x60) << "   ".length() ^ (0xD2 ^ 0x9D)) << "   ".length() ^ -" ".length());
   }
   
   private static boolean isNonZero(int i){
      return i != 0;
   }
   
   public static void clears(){
      lookup = null;
   }
   
   static{
      Static.regClass(51);
      cinitclone();
   }
}
