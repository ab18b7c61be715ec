package app.net3;

public final class TileSprite
{
 int tileBase;
 int tileAlt;
 int tileFlag;
 private static int[] constTable;

 public TileSprite(final Post _post) {
  if (isNonZero(_post.isSpecial() ? 1 : 0)) {
   this.tileBase = World.baseA[_post.tier];
   this.tileAlt = World.altA[_post.tier];
  }
  else if (isNonZero(_post.isAlias() ? 1 : 0)) {
   this.tileBase = World.baseB[_post.tier];
   this.tileAlt = World.altB[_post.tier];
  }
  else if (isNonZero(_post.isMinimal() ? 1 : 0)) {
   this.tileBase = World.baseC[_post.tier];
   this.tileAlt = World.altC[_post.tier];
  }
  else {
   this.tileBase = TileSprite.constTable[0];
   this.tileAlt = TileSprite.constTable[0];
  }
  this.tileFlag = World.flags[_post.tier];
 }

 public static void cinitclone() {
  initTable();
 }

 private static void initTable() {
  constTable = new int[1];
  constTable[0] = (((0x43 ^ 0x6c) << ("".length() << ("".length() << "".length()) ^ (0xb2 ^ 0xd3)) ^ (0x21 ^ 0x5f) + 119 - 18 + 40) << "   ".length() & (((0x29 ^ 0x40) << "   ".length() ^ (0x63 ^ 0x44)) << "   ".length() ^ -" ".length()));
 }

 private static boolean isNonZero(final int n) {
  return n != 0;
 }

 public static void clears() {
  TileSprite.constTable = null;
 }

 static {
  Static.regClass(0x33);
  cinitclone();
 }
}
