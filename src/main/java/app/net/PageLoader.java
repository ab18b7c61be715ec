package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Shows queued messages as a scrolling ticker and runs the loop that logs in to the server
 * and loads the data it sends back.
 */
public final class PageLoader {

    private static ObjectList queue;
    
    
    
    private static RemoteSync current;
    
    
    private static int state;
    private static int ticks;
    private static int position;
    private static int offset;
    private static int target;
    
    public static int offsetY;
    
    public static boolean done;
    public static boolean loggedIn;
    
    public static ObjectList entries;  // Entries received from the server after login
    public static boolean   greeted;  // Whether the greeting line has been sent to the server

    static {
        Static.regClass(28);
        cinitclone();
    }

    public static void cinitclone() {
        queue = new ObjectList();
        state = 5;
        target = 2;
        offsetY = 15;
        
        entries = new ObjectList();
    }
    
    /**
     * Draws the ticker on the screen.
     * @param g - The graphics context to draw on
     */
    public static void draw(Painter g) {
        int topY = GameCanvas.showTopBar ? 16 : 0;
        int width = GameCanvas.screenWidth;

        if (current == null) 
            return;

        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        
        
        
        
        
        if (!GameCanvas.flatStyle) {
        	PanelRenderer.drawPanel(-6, topY - 4, width + 10,
                    offsetY + 8, g);
        }
        else
        {
            g.setColor(0);
            g.fillRect(0, topY, width, offsetY);        }
            // Clip the text to the ticker area
        g.setClip(0, topY, width, offsetY + 5);

        current.mode.drawString(g, current.host, position, topY + 5, 0);
        
    }

    /**
     * Updates the scrolling animation state.
     */
    public static void update() {
         	 if (GameCanvas.flatStyle)
         	 {
         		 
        	offsetY = 20;
         	 }
        if (state == 0) {
            // Slide-in animation
            if ((position += (target - position) / 3) - target < 3) {
                position = target + 2;
                state = 2;
                ticks = 0;
                return;
            }
        } else if (state == 2) {
            // Delay before scrolling
            if (++ticks > current.delay) {
                state = 3;  // Start scrolling
                ticks = 0;
                return;
            }
        } else if (state == 3) {
            // Scroll the text, faster while much of it is still to come
            if (position + offset < target + GameCanvas.screenWidth - 160)
                position -= 6;
            else
                position -= 2;

            if (position + offset < target) {  // Text fully scrolled
                state = 4;
                ticks = 0;
                return;
            }
        } else if (state == 4) {
            // Pause before trying to load the next message in the queue
            if (++ticks > 10) {
                state = 5; // Attempt to load the next message
                ticks = 0;
                return;
            }
        } else if (state == 5) {
            // Load next item in the queue once the previous one has scrolled off
            if (queue.size() > 0) {  // If queue has more items to process
                RemoteSync next = (RemoteSync) queue.firstElement();
                queue.removeElementAt(0);  // Remove the front element of the queue

                // Drop a message identical to the one just shown
                if (current != null && next.host.equals(current.host)) {
                    return;
                }

                current = next;  // Start processing the new element
                offset = current.mode.getTextWidth(current.host);  // Get the width of the text
                ticks = 0;
                state = 0;  // Start the slide-in
                position = GameCanvas.screenWidth;  // Reset position to off-screen
                return;
            }
            // With current null, draw returns at once and nothing is shown until a message is
            // enqueued.
            current = null;  // Clear current if the queue is empty
            if (GameCanvas.flatStyle)
            	offsetY = 0;
        }
    }

    /**
     * Enqueues a new message for display.
     * @param host - The message text
     * @param speed - Ticks to wait before scrolling
     * @param mode - Font used to draw the message
     */
     public static void enqueue(String host, int speed, GameFont mode) {
    	    // host must not be null; every branch calls host.equals or host.length on it.
    	    boolean skip = false;

    	    if (current != null && current.host != null && host.equals(current.host)) {
    	        skip = true;
    	    } else if (queue.size() > 0 && host.equals(((RemoteSync) queue.lastElement()).host)) {
    	        skip = true;
    	    } else if (host.length() >= 8) {
    	        // Step 1: Handle when a message with the same prefix is already being displayed
    	        if (current != null && current.host != null && state < 3 && current.host.length() >= 8
    	                && host.substring(0, 8).equals(current.host.substring(0, 8))) {
    	                // Index 7 is inside the matching 8-character prefix, so the scan starts
    	                // from a known match. For "ABCDEFGHxy" against "ABCDEFGHxz" it stops at 9,
    	                // and the appended part is "z".
    	                int numberS = 7;
    	                
    	                // Stop at the first differing character
    	                for (; numberS < host.length() && numberS < current.host.length()
    	                        && host.charAt(numberS) == current.host.charAt(numberS); numberS++) {
    	                }

    	                // Extract the remaining part of the new message
    	                String uniquePart = host.substring(numberS, host.length());
    	                String separator = TextUtil.fromBytes(new byte[] { 0, 44, 0, 32 });

    	                String newMessage = current.host + separator + uniquePart;

    	            
    	                // offset is measured again for the extended message.
    	                current.host = newMessage;  // Update current message
    	                offset = current.mode.getTextWidth(current.host);

    	                // Restart the pause before scrolling
    	                state = 2;
    	                ticks = 0;
    	                skip = true;
    	        }
    	        // Step 2: Handle when a message is in the queue
    	        else if (queue.size() > 0) {
    	            String lastHost = ((RemoteSync) queue.lastElement()).host;

    	            if (lastHost.length() >= 8) {
    	                String newPrefix = host.substring(0, 8);
    	                String lastPrefix = lastHost.substring(0, 8);

    	                if (newPrefix.equals(lastPrefix)) {
    	                    int numberS = 7;
    	                    
    	                    // Stop at the first differing character
    	                    for (; numberS < host.length() && numberS < lastHost.length()
    	                            && host.charAt(numberS) == lastHost.charAt(numberS); numberS++) {
    	                    }

    	                    String uniquePart = host.substring(numberS, host.length());
    	                    String separator = TextUtil.fromBytes(new byte[] { 0, 44, 0, 32 });

    	                    // Append unique part to last message in the queue
    	                    StringBuffer newMsg = new StringBuffer(lastHost)
    	                            .append(separator)
    	                            .append(uniquePart);
    	                    ((RemoteSync) queue.lastElement()).host = newMsg.toString();
    	                    skip = true;  // Scroll text was extended, so don't add new message
    	                }
    	            }
    	        }
    	    }

    	    if (!skip) {
    	        if (GameCanvas.screenWidth == 128) {
    	            target = 1;
    	        }
    	        // Removing one item once the size exceeds 10, before adding, keeps the queue at no
    	        // more than 11 items.
    	        if (queue.size() > 10) queue.removeElementAt(0);  // Limit queue size
    	        queue.addElement(new RemoteSync(host, mode, speed));  // Enqueue the message
    	    }
    	}



     
    /**
     * Keeps trying to log in to the server while done is not set, then loads the
     * news, entries and command data it sends.
     */
    public static void loginLoop() {
        
	    try {
  
	      while (done == false) {
	  
	        try {
	    	    // prepareConnection runs only until the greeting has been sent once.
	    	    if (!greeted) {
	  	          GameCanvas.prepareConnection();
	    	    }
	              
	            // Each pass waits about three seconds before connecting, so failed attempts are
	            // retried at that pace.
	            Thread.sleep(3120);
	            String baseIP = TextUtil.fromBytes(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
	            int basePort = 6666;

	            // The socket is closed at the end of every pass, so each pass opens a new
	            // connection.
	            try (Socket clientSocket = NetUtil.openSocket(baseIP, basePort)) {
	                OutputStream outputStream = clientSocket.getOutputStream();
	                // Auto-flush sends the greeting before the blocking readLine below.
	                PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);

	                InputStream inputStream = clientSocket.getInputStream();
	                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

	                String response;

	                if (!loggedIn) {
	                    out.println(ClientInfo.greeting);
	                    greeted = true;
	                }

	                // readLine returns null when the server closes early. The trim then throws,
	                // and the catch below shows the connection error.
	                response = reader.readLine().trim();
	                loggedIn = response.equals(TextUtil.fromBytes(new byte[]{0, 49})); 

	                if (loggedIn) {
	                	
	                     // The server must send these lines in this order: status, first news
	                     // line, line count, that many news lines, composer, command rules,
	                     // playlist. A short reply fails inside this block.
	                     String firstLine = reader.readLine();
	                     int newsSize = Integer.parseInt(reader.readLine());
	                     StringBuffer newsFromServer = new StringBuffer();
	                     for (int i = 0; i < newsSize; i++) {
	                         newsFromServer.append(reader.readLine()).append(TextUtil.fromBytes(new byte[]{0, 10}));
	                     }

	                     String composer = reader.readLine();

	                     NewsData.items.addElement(firstLine);
	                     NewsData.items.addElement(newsFromServer.toString());
	                     NewsData.items.addElement(composer);     

                	
	                    String serverRules = reader.readLine();  

	                    String serverPlaylist = reader.readLine();
	                    String[] musicArray = StringUtil.split(serverPlaylist, TextUtil.fromBytes(new byte[]{0, 44}));
	                    int songIndex = 0;
	                    
	                    // Entries are appended and never cleared here, so every successful login
	                    // adds the playlist again.
	                    for (songIndex = 0; songIndex < musicArray.length; songIndex++) {
	                        entries.addElement(musicArray[songIndex].trim());
	                    }

	                    GameCanvas.cachedData = null;
	                    
	                    
	                    try
	                    {
	                    
		                    String[] commandList = StringUtil.split(serverRules, TextUtil.fromBytes(new byte[]{0, 44}));
                            
		                    // All five tables are resized before parsing. A bad rule leaves them
		                    // partly filled, and build is not reached.
		                    CommandTable.names = new String[commandList.length];
		                    CommandTable.texts = new String[commandList.length];
		                    CommandTable.shortArgs = new short[commandList.length];
		                   	CommandTable.byteArgs = new byte[commandList.length];
		                	CommandTable.indices = new int[commandList.length];

		                    for (int cmdIndex = 0; cmdIndex < commandList.length; cmdIndex++) {
		                        String splitCmd = commandList[cmdIndex].trim();

		                        // Each rule needs at least four fields. The third must fit a short
		                        // and the fourth a byte, or the catch below shows a load error.
		                        String[] numbersT = StringUtil.split(splitCmd, TextUtil.fromBytes(new byte[]{0, 58}));
		                        String left = numbersT[0];
		                        String right = numbersT[1];
		                        short X = Short.parseShort(numbersT[2]);
		                        byte Y = Byte.parseByte(numbersT[3]);
		                        CommandTable.names[cmdIndex] = left; 
		                        CommandTable.texts[cmdIndex] = right;
		                        CommandTable.shortArgs[cmdIndex] = X;
		                        CommandTable.byteArgs[cmdIndex] = Y;
		                        CommandTable.indices[cmdIndex] = cmdIndex;
		                    }
		                    
		                    CommandTable.build();
	                        
	                        GameSetup.init();
	                        
	                        GameCanvas.afterLogin();

	                        
	                        GameCanvas.activeScreen.refresh();
	          
	                        // done stays false, so the loop reconnects on the next pass. It ends
	                        // only once done is true.
	                        done = false;
	                    }
	                    catch (Exception e) 
	                    {
                            GameCanvas.showMessage(TextUtil.fromBytes(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));

	                    }
	                    
	                } else {
	                    String errorMessage = reader.readLine();
	                    GameCanvas.showMessage(errorMessage);
	                }
  
	
	            } catch (Exception e) {
	            	// Any network, protocol or parse error in this pass lands here, and the loop
	            	// retries.
	            	e.printStackTrace();
      	             
		           String errorMessage = TextUtil.fromBytes(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114});
		  	         GameCanvas.showMessage(errorMessage);
	            }
	        } catch (Exception e) {
	            // Try again on the next pass
	        }
	    }
	   
	      } catch (Throwable components) {
			// Only errors escape the inner catches. They are rethrown unchanged, without being
			// wrapped or declared.
			throw rethrow(components);
	      }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked cast lets a checked throwable pass the compiler. This method never returns
        // normally.
        throw (T) t;
    }

	public static void clears() {
		// After this, queue and entries are null; cinitclone must run before enqueue, update or
		// loginLoop are used again.
		queue = null;
		
		current = null;
		
		state = 0;
		ticks = 0;
		position = 0;
		offset = 0;
		target = 0;
		
		offsetY = 0;
		
		done = false;
		loggedIn = false;
		
		entries = null;
		greeted = false;
		
	}


}
