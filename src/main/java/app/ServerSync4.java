package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Runs the sync protocol: two independent loops share one wire format but differ in host, port and
 * the message-2 layout. run() fills vct and uses the private flags; startSync() fills vct2 and
 * uses the public second* flags.
 */
public class ServerSync4 implements Runnable {
   public static boolean secondAccepted;
   public static ServerResponses vct;
   private boolean stopped;
   private static boolean accepted;
   public static boolean secondStopped;
   private static boolean tokenSent;
   public static ServerResponses vct2;
   public static boolean secondTokenSent;
   // numbers used to build the encoded byte arrays below
   private static int[] constants;

   static {
      // initStatics() runs at class load, so constants, vct and vct2 exist before either loop can
      // start.
      Static.regClass(6);
      initStatics();
   }

   /**
    * Resets the shared static accept and token flags and replaces vct, so a new instance discards
    * the entries an earlier run collected.
    */
   public ServerSync4(){
      if(stopped==false){
         stopped=true;
         accepted=false;
         tokenSent=false;
         vct=new ServerResponses();
      }
   }
   public static void initStatics(){
	   initConstants();
	   vct=new ServerResponses();
	   vct2=new ServerResponses();
   }
   /**
    * The input is lowercased but the filters are not, so a filter containing upper case never
    * matches. An empty filter string matches every input, because indexOf("") returns 0. With no
    * filters the result is always false. A null s throws NullPointerException.
    */
   public static boolean isFiltered(String s){
      if(PacketHandler.filters.size()>0){
         for(int i=0;i<PacketHandler.filters.size();i++){
            String filter=(String)PacketHandler.filters.elementAt(i);
            if(s.toLowerCase().indexOf(filter)!=-1){
               return true;
            }
         }
         return false;
      }else{
         return false;
      }
   }
   public void run(){
      // One connection per pass. The socket is closed at the end of each pass by
      // try-with-resources.
      while(stopped==false){
         try{
            if(tokenSent==false){
               GameScreen3.showWaitTimed();
            }
            // The delay comes before the first attempt too, so the first connection starts about
            // 3.1 s after the loop begins.
            Thread.sleep(3120);
            // The length is constants[3]=30 and the pairs below write each index 0..29 exactly
            // once. Every index used must stay below 30.
            byte hostBytes[]=new byte[constants[3]];
            hostBytes[constants[1]]=(byte)constants[1];
            hostBytes[constants[0]]=(byte)constants[4];
            hostBytes[constants[5]]=(byte)constants[1];
            hostBytes[constants[6]]=(byte)constants[7];
            hostBytes[constants[8]]=(byte)constants[1];
            hostBytes[constants[9]]=(byte)constants[10];
            hostBytes[constants[11]]=(byte)constants[1];
            hostBytes[constants[12]]=(byte)constants[13];
            hostBytes[constants[14]]=(byte)constants[1];
            hostBytes[constants[15]]=(byte)constants[16];
            hostBytes[constants[17]]=(byte)constants[1];
            hostBytes[constants[18]]=(byte)constants[19];
            hostBytes[constants[20]]=(byte)constants[1];
            hostBytes[constants[21]]=(byte)constants[22];
            hostBytes[constants[23]]=(byte)constants[1];
            hostBytes[constants[24]]=(byte)constants[13];
            hostBytes[constants[25]]=(byte)constants[1];
            hostBytes[constants[26]]=(byte)constants[27];
            hostBytes[constants[28]]=(byte)constants[1];
            hostBytes[constants[29]]=(byte)constants[30];
            hostBytes[constants[31]]=(byte)constants[1];
            hostBytes[constants[32]]=(byte)constants[33];
            hostBytes[constants[34]]=(byte)constants[1];
            hostBytes[constants[35]]=(byte)constants[13];
            hostBytes[constants[36]]=(byte)constants[1];
            hostBytes[constants[37]]=(byte)constants[4];
            hostBytes[constants[38]]=(byte)constants[1];
            hostBytes[constants[39]]=(byte)constants[4];
            hostBytes[constants[40]]=(byte)constants[1];
            hostBytes[constants[41]]=(byte)constants[4];
            String host=StringCipher.packChars(hostBytes);
            // This port is constants[42]=9989; startSync() uses constants[85]=6666.
            int port=constants[42];
            try(Socket socket=SocketFactory.open(host,port)){
               OutputStream os=socket.getOutputStream();
               // Auto-flush sends the token as soon as println returns. Without it, the readLine
               // below would block waiting for a reply to a token still in the buffer.
               PrintWriter pw=new PrintWriter(new OutputStreamWriter(os,StandardCharsets.UTF_8),true);
               InputStream is=socket.getInputStream();
               BufferedReader br=new BufferedReader(new InputStreamReader(is,StandardCharsets.UTF_8));
               // The token goes out only until a reply is accepted; later passes skip it but still
               // read a reply line.
               if(accepted==false){
                  pw.println(LoginScreen2.clientHello);
                  tokenSent=true;
               }
               // readLine() returns null at end of stream, so trim() throws NullPointerException
               // here. That lands in the catch below and shows the error notice.
               String reply=br.readLine().trim();
               byte expectedBytes[]=new byte[constants[5]];
               expectedBytes[constants[1]]=(byte)constants[1];
               expectedBytes[constants[0]]=(byte)constants[4];
               // The flag is reassigned on every pass. One rejected reply after acceptance makes
               // the next pass send the token again.
               accepted=reply.equals(StringCipher.packChars(expectedBytes));
               // After acceptance the server must send exactly these lines in this order: three
               // message lines, the item line, then the list line. Reading out of order shifts
               // every field.
               if(accepted){
                  String alertCount=br.readLine();
                  String alert1=br.readLine();
                  String alert2=br.readLine();
                  GameScreen4.messages3.addElement(alertCount);
                  GameScreen4.messages3.addElement(alert1);
                  GameScreen4.messages3.addElement(alert2);
                  String itemLines=br.readLine();
                  String listLine=br.readLine();
                  byte separatorBytes[]=new byte[constants[5]];
                  separatorBytes[constants[1]]=(byte)constants[1];
                  separatorBytes[constants[0]]=(byte)constants[43];
                  String[] entries=NetworkClient4.split(listLine,StringCipher.packChars(separatorBytes));
                  // Entries are appended on every accepted pass and never removed, so repeated
                  // passes add the same entries again.
                  for(int i=0;i<entries.length;i++){
                     vct.addElement(entries[i].trim());
                  }
                  GameScreen3.activeDialog=null;
                  try{
                     // This is the same separator as the list line, built from constants[43].
                     byte itemSeparatorBytes[]=new byte[constants[5]];
                     itemSeparatorBytes[constants[1]]=(byte)constants[1];
                     itemSeparatorBytes[constants[0]]=(byte)constants[43];
                     String[] items=NetworkClient4.split(itemLines,StringCipher.packChars(itemSeparatorBytes));
                     // The five arrays are replaced before parsing. If a later item fails, they
                     // stay partly filled and saveData() is skipped.
                     GameMidlet.itemNames=new String[items.length];
                     GameMidlet.itemValues=new String[items.length];
                     GameMidlet.itemCodes=new short[items.length];
                     GameMidlet.itemFlags=new byte[items.length];
                     GameMidlet.itemIds=new int[items.length];
                     for(int i=0;i<items.length;i++){
                        String item=items[i].trim();
                        byte fieldSeparatorBytes[]=new byte[constants[5]];
                        fieldSeparatorBytes[constants[1]]=(byte)constants[1];
                        fieldSeparatorBytes[constants[0]]=(byte)constants[44];
                        // Each item needs at least four fields or fields[3] throws
                        // ArrayIndexOutOfBoundsException. Fields beyond the fourth are ignored.
                        String[] fields=NetworkClient4.split(item,StringCipher.packChars(fieldSeparatorBytes));
                        GameMidlet.itemNames[i]=fields[0];
                        GameMidlet.itemValues[i]=fields[1];
                        // The weight must fit a short (-32768..32767) and the type a byte
                        // (-128..127); otherwise NumberFormatException sends control to the
                        // failure notice.
                        GameMidlet.itemCodes[i]=Short.parseShort(fields[2]);
                        GameMidlet.itemFlags[i]=Byte.parseByte(fields[3]);
                        // The id is the item's position in this reply, 0..n-1, not a value sent by
                        // the server.
                        GameMidlet.itemIds[i]=i;
                     }
                     // Runs only after every item has parsed, so a bad item never reaches the
                     // save.
                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     stopped=false;
                  }catch(Exception e){
                     // The length is constants[7]=50; the highest index written is
                     // constants[4]=49.
                     byte failureBytes[]=new byte[constants[7]];
                     failureBytes[constants[1]]=(byte)constants[1];
                     failureBytes[constants[0]]=(byte)constants[45];
                     failureBytes[constants[5]]=(byte)constants[3];
                     failureBytes[constants[6]]=(byte)constants[46];
                     failureBytes[constants[8]]=(byte)constants[1];
                     failureBytes[constants[9]]=(byte)constants[47];
                     failureBytes[constants[11]]=(byte)constants[1];
                     failureBytes[constants[12]]=(byte)constants[48];
                     failureBytes[constants[14]]=(byte)constants[1];
                     failureBytes[constants[15]]=(byte)constants[49];
                     failureBytes[constants[17]]=(byte)constants[1];
                     failureBytes[constants[18]]=(byte)constants[50];
                     failureBytes[constants[20]]=(byte)constants[1];
                     failureBytes[constants[21]]=(byte)constants[51];
                     failureBytes[constants[23]]=(byte)constants[1];
                     failureBytes[constants[24]]=(byte)constants[52];
                     failureBytes[constants[25]]=(byte)constants[1];
                     failureBytes[constants[26]]=(byte)constants[48];
                     failureBytes[constants[28]]=(byte)constants[1];
                     failureBytes[constants[29]]=(byte)constants[52];
                     failureBytes[constants[31]]=(byte)constants[1];
                     failureBytes[constants[32]]=(byte)constants[51];
                     failureBytes[constants[34]]=(byte)constants[1];
                     failureBytes[constants[35]]=(byte)constants[53];
                     failureBytes[constants[36]]=(byte)constants[1];
                     failureBytes[constants[37]]=(byte)constants[54];
                     failureBytes[constants[38]]=(byte)constants[1];
                     failureBytes[constants[39]]=(byte)constants[48];
                     failureBytes[constants[40]]=(byte)constants[1];
                     failureBytes[constants[41]]=(byte)constants[55];
                     failureBytes[constants[3]]=(byte)constants[1];
                     failureBytes[constants[56]]=(byte)constants[57];
                     failureBytes[constants[48]]=(byte)constants[1];
                     failureBytes[constants[58]]=(byte)constants[59];
                     failureBytes[constants[60]]=(byte)constants[1];
                     failureBytes[constants[61]]=(byte)constants[54];
                     failureBytes[constants[62]]=(byte)constants[1];
                     failureBytes[constants[63]]=(byte)constants[48];
                     failureBytes[constants[64]]=(byte)constants[1];
                     failureBytes[constants[65]]=(byte)constants[55];
                     failureBytes[constants[66]]=(byte)constants[1];
                     failureBytes[constants[67]]=(byte)constants[68];
                     failureBytes[constants[69]]=(byte)constants[1];
                     failureBytes[constants[70]]=(byte)constants[71];
                     failureBytes[constants[43]]=(byte)constants[1];
                     failureBytes[constants[72]]=(byte)constants[73];
                     failureBytes[constants[13]]=(byte)constants[1];
                     failureBytes[constants[74]]=(byte)constants[68];
                     failureBytes[constants[75]]=(byte)constants[1];
                     failureBytes[constants[4]]=(byte)constants[71];
                     GameScreen3.showTimedNotice(StringCipher.bytesToString(failureBytes));
                  }
               }else{
                  GameScreen3.showTimedNotice(br.readLine());
               }
            }catch(Exception e){
               e.printStackTrace();
               // The length is constants[30]=56; the highest index written is constants[27]=55.
               byte errorBytes[]=new byte[constants[30]];
               errorBytes[constants[1]]=(byte)constants[1];
               errorBytes[constants[0]]=(byte)constants[76];
               errorBytes[constants[5]]=(byte)constants[1];
               errorBytes[constants[6]]=(byte)constants[54];
               errorBytes[constants[8]]=(byte)constants[1];
               errorBytes[constants[9]]=(byte)constants[77];
               errorBytes[constants[11]]=(byte)constants[1];
               errorBytes[constants[12]]=(byte)constants[53];
               errorBytes[constants[14]]=(byte)constants[1];
               errorBytes[constants[15]]=(byte)constants[78];
               errorBytes[constants[17]]=(byte)constants[1];
               errorBytes[constants[18]]=(byte)constants[48];
               errorBytes[constants[20]]=(byte)constants[1];
               errorBytes[constants[21]]=(byte)constants[79];
               errorBytes[constants[23]]=(byte)constants[1];
               errorBytes[constants[24]]=(byte)constants[54];
               errorBytes[constants[25]]=(byte)constants[3];
               errorBytes[constants[26]]=(byte)constants[80];
               errorBytes[constants[28]]=(byte)constants[1];
               errorBytes[constants[29]]=(byte)constants[48];
               errorBytes[constants[31]]=(byte)constants[1];
               errorBytes[constants[32]]=(byte)constants[81];
               errorBytes[constants[34]]=(byte)constants[3];
               errorBytes[constants[35]]=(byte)constants[82];
               errorBytes[constants[36]]=(byte)constants[1];
               errorBytes[constants[37]]=(byte)constants[79];
               errorBytes[constants[38]]=(byte)constants[1];
               errorBytes[constants[39]]=(byte)constants[48];
               errorBytes[constants[40]]=(byte)constants[1];
               errorBytes[constants[41]]=(byte)constants[53];
               errorBytes[constants[3]]=(byte)constants[3];
               errorBytes[constants[56]]=(byte)constants[83];
               errorBytes[constants[48]]=(byte)constants[1];
               errorBytes[constants[58]]=(byte)constants[47];
               errorBytes[constants[60]]=(byte)constants[1];
               errorBytes[constants[61]]=(byte)constants[48];
               errorBytes[constants[62]]=(byte)constants[1];
               errorBytes[constants[63]]=(byte)constants[79];
               errorBytes[constants[64]]=(byte)constants[3];
               errorBytes[constants[65]]=(byte)constants[84];
               errorBytes[constants[66]]=(byte)constants[1];
               errorBytes[constants[67]]=(byte)constants[47];
               errorBytes[constants[69]]=(byte)constants[1];
               errorBytes[constants[70]]=(byte)constants[48];
               errorBytes[constants[43]]=(byte)constants[1];
               errorBytes[constants[72]]=(byte)constants[55];
               errorBytes[constants[13]]=(byte)constants[1];
               errorBytes[constants[74]]=(byte)constants[68];
               errorBytes[constants[75]]=(byte)constants[1];
               errorBytes[constants[4]]=(byte)constants[71];
               errorBytes[constants[7]]=(byte)constants[1];
               errorBytes[constants[10]]=(byte)constants[73];
               errorBytes[constants[16]]=(byte)constants[1];
               errorBytes[constants[19]]=(byte)constants[68];
               errorBytes[constants[22]]=(byte)constants[1];
               errorBytes[constants[27]]=(byte)constants[71];
               GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
            }
         }catch(Exception ignored){
         }
      }
   }
   
   /**
    * Runs on the caller's thread and blocks until secondStopped becomes true.
    */
   public static void startSync(){
      while(!secondStopped){
         try{
            if(secondTokenSent==false){
               GameScreen3.showWaitTimed();
            }
            Thread.sleep(3120);
            // This differs from run() only at slots 9, 11, 13, 25 and 27, which take other values
            // from constants.
            byte hostBytes[]=new byte[constants[3]];
            hostBytes[constants[1]]=(byte)constants[1];
            hostBytes[constants[0]]=(byte)constants[4];
            hostBytes[constants[5]]=(byte)constants[1];
            hostBytes[constants[6]]=(byte)constants[7];
            hostBytes[constants[8]]=(byte)constants[1];
            hostBytes[constants[9]]=(byte)constants[10];
            hostBytes[constants[11]]=(byte)constants[1];
            hostBytes[constants[12]]=(byte)constants[13];
            hostBytes[constants[14]]=(byte)constants[1];
            hostBytes[constants[15]]=(byte)constants[19];
            hostBytes[constants[17]]=(byte)constants[1];
            hostBytes[constants[18]]=(byte)constants[22];
            hostBytes[constants[20]]=(byte)constants[1];
            hostBytes[constants[21]]=(byte)constants[27];
            hostBytes[constants[23]]=(byte)constants[1];
            hostBytes[constants[24]]=(byte)constants[13];
            hostBytes[constants[25]]=(byte)constants[1];
            hostBytes[constants[26]]=(byte)constants[27];
            hostBytes[constants[28]]=(byte)constants[1];
            hostBytes[constants[29]]=(byte)constants[30];
            hostBytes[constants[31]]=(byte)constants[1];
            hostBytes[constants[32]]=(byte)constants[33];
            hostBytes[constants[34]]=(byte)constants[1];
            hostBytes[constants[35]]=(byte)constants[13];
            hostBytes[constants[36]]=(byte)constants[1];
            hostBytes[constants[37]]=(byte)constants[7];
            hostBytes[constants[38]]=(byte)constants[1];
            hostBytes[constants[39]]=(byte)constants[10];
            hostBytes[constants[40]]=(byte)constants[1];
            hostBytes[constants[41]]=(byte)constants[4];
            String host=StringCipher.packChars(hostBytes);
            // This port is constants[85]=6666; run() uses constants[42]=9989.
            int port=constants[85];
            try(Socket g=SocketFactory.open(host,port)){
               OutputStream o=g.getOutputStream();
               PrintWriter p=new PrintWriter(new OutputStreamWriter(o,StandardCharsets.UTF_8),true);
               InputStream i=g.getInputStream();
               BufferedReader h=new BufferedReader(new InputStreamReader(i,StandardCharsets.UTF_8));
               if(secondAccepted==false){
                  p.println(LoginScreen2.clientHello);
                  secondTokenSent=true;
               }
               String reply=h.readLine().trim();
               byte expectedBytes[]=new byte[constants[5]];
               expectedBytes[constants[1]]=(byte)constants[1];
               expectedBytes[constants[0]]=(byte)constants[4];
               secondAccepted=reply.equals(StringCipher.packChars(expectedBytes));
               if(secondAccepted){
                  String alertCount=h.readLine();
                  // The second message line must be a decimal count. A missing or non-numeric line
                  // throws NumberFormatException, which is caught below as a connection error.
                  int lineCount=Integer.parseInt(h.readLine());
                  StringBuffer msg1=new StringBuffer();
                  for(int line=0;line<lineCount;line++){
                     String next=h.readLine();
                     // If the stream ends early, the loop stops with the lines read so far. The
                     // readLine calls after it then return null, and msg2 is stored as null.
                     if(next==null){
                        break;
                     }
                     StringBuffer appended=msg1.append(next);
                     byte suffixBytes[]=new byte[constants[5]];
                     suffixBytes[constants[1]]=(byte)constants[1];
                     suffixBytes[constants[0]]=(byte)constants[17];
                     // Every collected line, including the last, gets the suffix built from
                     // constants[17]. For example, with a count of 2, msg1 is line1 + suffix +
                     // line2 + suffix.
                     appended.append(StringCipher.packChars(suffixBytes));
                  }
                  String msg2=h.readLine();
                  GameScreen4.messages3.addElement(alertCount);
                  GameScreen4.messages3.addElement(msg1.toString());
                  GameScreen4.messages3.addElement(msg2);
                  String itemLines=h.readLine();
                  String listLine=h.readLine();
                  byte separatorBytes[]=new byte[constants[5]];
                  separatorBytes[constants[1]]=(byte)constants[1];
                  separatorBytes[constants[0]]=(byte)constants[43];
                  String[] entries=NetworkClient4.split(listLine,StringCipher.packChars(separatorBytes));
                  // Entries go into vct2, never vct, and accumulate across accepted passes as in
                  // run().
                  for(int index=0;index<entries.length;index++){
                     vct2.addElement(entries[index].trim());
                  }
                  GameScreen3.activeDialog=null;
                  try{
                     byte itemSeparatorBytes[]=new byte[constants[5]];
                     itemSeparatorBytes[constants[1]]=(byte)constants[1];
                     itemSeparatorBytes[constants[0]]=(byte)constants[43];
                     String[] items=NetworkClient4.split(itemLines,StringCipher.packChars(itemSeparatorBytes));
                     GameMidlet.itemNames=new String[items.length];
                     GameMidlet.itemValues=new String[items.length];
                     GameMidlet.itemCodes=new short[items.length];
                     GameMidlet.itemFlags=new byte[items.length];
                     GameMidlet.itemIds=new int[items.length];
                     // Same field rules as run(): at least four fields, the weight must fit a
                     // short and the type a byte. Ids are positions 0..n-1.
                     for(int index=0;index<items.length;index++){
                        String item=items[index].trim();
                        byte fieldSeparatorBytes[]=new byte[constants[5]];
                        fieldSeparatorBytes[constants[1]]=(byte)constants[1];
                        fieldSeparatorBytes[constants[0]]=(byte)constants[44];
                        String[] fields=NetworkClient4.split(item,StringCipher.packChars(fieldSeparatorBytes));
                        GameMidlet.itemNames[index]=fields[0];
                        GameMidlet.itemValues[index]=fields[1];
                        GameMidlet.itemCodes[index]=Short.parseShort(fields[2]);
                        GameMidlet.itemFlags[index]=Byte.parseByte(fields[3]);
                        GameMidlet.itemIds[index]=index;
                     }
                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     secondStopped=false;
                  }catch(Exception e){
                     byte failureBytes[]=new byte[constants[7]];
                     failureBytes[constants[1]]=(byte)constants[1];
                     failureBytes[constants[0]]=(byte)constants[45];
                     failureBytes[constants[5]]=(byte)constants[3];
                     failureBytes[constants[6]]=(byte)constants[46];
                     failureBytes[constants[8]]=(byte)constants[1];
                     failureBytes[constants[9]]=(byte)constants[47];
                     failureBytes[constants[11]]=(byte)constants[1];
                     failureBytes[constants[12]]=(byte)constants[48];
                     failureBytes[constants[14]]=(byte)constants[1];
                     failureBytes[constants[15]]=(byte)constants[49];
                     failureBytes[constants[17]]=(byte)constants[1];
                     failureBytes[constants[18]]=(byte)constants[50];
                     failureBytes[constants[20]]=(byte)constants[1];
                     failureBytes[constants[21]]=(byte)constants[51];
                     failureBytes[constants[23]]=(byte)constants[1];
                     failureBytes[constants[24]]=(byte)constants[52];
                     failureBytes[constants[25]]=(byte)constants[1];
                     failureBytes[constants[26]]=(byte)constants[48];
                     failureBytes[constants[28]]=(byte)constants[1];
                     failureBytes[constants[29]]=(byte)constants[52];
                     failureBytes[constants[31]]=(byte)constants[1];
                     failureBytes[constants[32]]=(byte)constants[51];
                     failureBytes[constants[34]]=(byte)constants[1];
                     failureBytes[constants[35]]=(byte)constants[53];
                     failureBytes[constants[36]]=(byte)constants[1];
                     failureBytes[constants[37]]=(byte)constants[54];
                     failureBytes[constants[38]]=(byte)constants[1];
                     failureBytes[constants[39]]=(byte)constants[48];
                     failureBytes[constants[40]]=(byte)constants[1];
                     failureBytes[constants[41]]=(byte)constants[55];
                     failureBytes[constants[3]]=(byte)constants[1];
                     failureBytes[constants[56]]=(byte)constants[57];
                     failureBytes[constants[48]]=(byte)constants[1];
                     failureBytes[constants[58]]=(byte)constants[59];
                     failureBytes[constants[60]]=(byte)constants[1];
                     failureBytes[constants[61]]=(byte)constants[54];
                     failureBytes[constants[62]]=(byte)constants[1];
                     failureBytes[constants[63]]=(byte)constants[48];
                     failureBytes[constants[64]]=(byte)constants[1];
                     failureBytes[constants[65]]=(byte)constants[55];
                     failureBytes[constants[66]]=(byte)constants[1];
                     failureBytes[constants[67]]=(byte)constants[68];
                     failureBytes[constants[69]]=(byte)constants[1];
                     failureBytes[constants[70]]=(byte)constants[71];
                     failureBytes[constants[43]]=(byte)constants[1];
                     failureBytes[constants[72]]=(byte)constants[73];
                     failureBytes[constants[13]]=(byte)constants[1];
                     failureBytes[constants[74]]=(byte)constants[68];
                     failureBytes[constants[75]]=(byte)constants[1];
                     failureBytes[constants[4]]=(byte)constants[71];
                     GameScreen3.showTimedNotice(StringCipher.bytesToString(failureBytes));
                  }
               }else{
                  GameScreen3.showTimedNotice(h.readLine());
               }
            }catch(Exception e){
               e.printStackTrace();
               byte errorBytes[]=new byte[constants[30]];
               errorBytes[constants[1]]=(byte)constants[1];
               errorBytes[constants[0]]=(byte)constants[76];
               errorBytes[constants[5]]=(byte)constants[1];
               errorBytes[constants[6]]=(byte)constants[54];
               errorBytes[constants[8]]=(byte)constants[1];
               errorBytes[constants[9]]=(byte)constants[77];
               errorBytes[constants[11]]=(byte)constants[1];
               errorBytes[constants[12]]=(byte)constants[53];
               errorBytes[constants[14]]=(byte)constants[1];
               errorBytes[constants[15]]=(byte)constants[78];
               errorBytes[constants[17]]=(byte)constants[1];
               errorBytes[constants[18]]=(byte)constants[48];
               errorBytes[constants[20]]=(byte)constants[1];
               errorBytes[constants[21]]=(byte)constants[79];
               errorBytes[constants[23]]=(byte)constants[1];
               errorBytes[constants[24]]=(byte)constants[54];
               errorBytes[constants[25]]=(byte)constants[3];
               errorBytes[constants[26]]=(byte)constants[80];
               errorBytes[constants[28]]=(byte)constants[1];
               errorBytes[constants[29]]=(byte)constants[48];
               errorBytes[constants[31]]=(byte)constants[1];
               errorBytes[constants[32]]=(byte)constants[81];
               errorBytes[constants[34]]=(byte)constants[3];
               errorBytes[constants[35]]=(byte)constants[82];
               errorBytes[constants[36]]=(byte)constants[1];
               errorBytes[constants[37]]=(byte)constants[79];
               errorBytes[constants[38]]=(byte)constants[1];
               errorBytes[constants[39]]=(byte)constants[48];
               errorBytes[constants[40]]=(byte)constants[1];
               errorBytes[constants[41]]=(byte)constants[53];
               errorBytes[constants[3]]=(byte)constants[3];
               errorBytes[constants[56]]=(byte)constants[83];
               errorBytes[constants[48]]=(byte)constants[1];
               errorBytes[constants[58]]=(byte)constants[47];
               errorBytes[constants[60]]=(byte)constants[1];
               errorBytes[constants[61]]=(byte)constants[48];
               errorBytes[constants[62]]=(byte)constants[1];
               errorBytes[constants[63]]=(byte)constants[79];
               errorBytes[constants[64]]=(byte)constants[3];
               errorBytes[constants[65]]=(byte)constants[84];
               errorBytes[constants[66]]=(byte)constants[1];
               errorBytes[constants[67]]=(byte)constants[47];
               errorBytes[constants[69]]=(byte)constants[1];
               errorBytes[constants[70]]=(byte)constants[48];
               errorBytes[constants[43]]=(byte)constants[1];
               errorBytes[constants[72]]=(byte)constants[55];
               errorBytes[constants[13]]=(byte)constants[1];
               errorBytes[constants[74]]=(byte)constants[68];
               errorBytes[constants[75]]=(byte)constants[1];
               errorBytes[constants[4]]=(byte)constants[71];
               errorBytes[constants[7]]=(byte)constants[1];
               errorBytes[constants[10]]=(byte)constants[73];
               errorBytes[constants[16]]=(byte)constants[1];
               errorBytes[constants[19]]=(byte)constants[68];
               errorBytes[constants[22]]=(byte)constants[1];
               errorBytes[constants[27]]=(byte)constants[71];
               GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
            }
         }catch(Exception ignored){
         }
      }
   }
   /**
    * Every entry serves as an array index, a byte value or both, so changing one entry alters
    * every array that uses it. For example, constants[48]=32 is written as a byte value and also
    * used as index 32 of failureBytes and errorBytes.
    */
   private static void initConstants(){
	   // All 86 slots are assigned below; any new reference to constants[n] needs n below this
	   // size.
	   constants=new int[86];
	   constants[0]=1;
	   constants[1]=0;
	   constants[2]=-1;
	   constants[3]=30;
	   constants[4]=49;
	   constants[5]=2;
	   constants[6]=3;
	   constants[7]=50;
	   constants[8]=4;
	   constants[9]=5;
	   constants[10]=51;
	   constants[11]=6;
	   constants[12]=7;
	   constants[13]=46;
	   constants[14]=8;
	   constants[15]=9;
	   constants[16]=52;
	   constants[17]=10;
	   constants[18]=11;
	   constants[19]=53;
	   constants[20]=12;
	   constants[21]=13;
	   constants[22]=54;
	   constants[23]=14;
	   constants[24]=15;
	   constants[25]=16;
	   constants[26]=17;
	   constants[27]=55;
	   constants[28]=18;
	   constants[29]=19;
	   constants[30]=56;
	   constants[31]=20;
	   constants[32]=21;
	   constants[33]=57;
	   constants[34]=22;
	   constants[35]=23;
	   constants[36]=24;
	   constants[37]=25;
	   constants[38]=26;
	   constants[39]=27;
	   constants[40]=28;
	   constants[41]=29;
	   constants[42]=9989;
	   constants[43]=44;
	   constants[44]=58;
	   constants[45]=76;
	   constants[46]=-41;
	   constants[47]=105;
	   constants[48]=32;
	   constants[49]=108;
	   constants[50]=111;
	   constants[51]=97;
	   constants[52]=100;
	   constants[53]=110;
	   constants[54]=104;
	   constants[55]=115;
	   constants[56]=31;
	   constants[57]=-31;
	   constants[58]=33;
	   constants[59]=99;
	   constants[60]=34;
	   constants[61]=35;
	   constants[62]=36;
	   constants[63]=37;
	   constants[64]=38;
	   constants[65]=39;
	   constants[66]=40;
	   constants[67]=41;
	   constants[68]=101;
	   constants[69]=42;
	   constants[70]=43;
	   constants[71]=114;
	   constants[72]=45;
	   constants[73]=118;
	   constants[74]=47;
	   constants[75]=48;
	   constants[76]=75;
	   constants[77]=-12;
	   constants[78]=103;
	   constants[79]=116;
	   constants[80]=-61;
	   constants[81]=107;
	   constants[82]=-65;
	   constants[83]=-47;
	   constants[84]=-37;
	   constants[85]=6666;
   }

	/**
	 * Drops vct, vct2 and constants but does not stop a loop that is already running. A loop that
	 * passes after this throws NullPointerException on the first constants access and retries
	 * every 3.12 s until initStatics() runs again.
	 */
	public static void clears() {
		accepted = false;
		vct = null;
		tokenSent = false;
		secondStopped = false;
		secondAccepted = false;
		vct2 = null;
		secondTokenSent = false;
		constants = null;
	}
}
