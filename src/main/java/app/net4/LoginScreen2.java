package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class LoginScreen2 extends GameClient implements ResultListener {
   private TextInput nameField;
   private TextInput passwordField;
   private TextInput serverField;
   private TextInput hostField;
   private static LoginScreen2 instance;
   private int selectedIndex;
   private int fieldWidth;
   private int scrollY;
   private int targetScrollY;
   private boolean showExtras = constants[1] != 0;
   private boolean toggleFlag = constants[1] != 0;
   private UiElement menuMain;
   private UiElement menuAlt;
   private UiElement menuSecond;
   private UiElement menuDefault;
   public static Image splashImage;
   private int fieldY;
   private String[] wrappedLines;
   private int textIndex = constants[6];
   private int shakeStep = constants[2];
   private int shakeAmplitude = constants[1];
   private int shakePosition = constants[7];
   private int shakeDirection = constants[4];
   public static boolean readyFlag;
   private String pendingName = "";
   public static String clientHello;
   public static boolean keepConnecting;
   public static boolean loggedIn;
   public static SocketClient serverList;
   public static boolean helloSent;
   private static int[] constants;

   static {
      Static.regClass(112);
      initStatics();
   }

   public static void initStatics() {
      initConstants();
      clientHello = StringDecoder.decode("");
      serverList = new SocketClient();
   }

   @Override
   public final void activate() {
      if (isNull(RecordStoreSync.loadString(StringDecoder.decode("")))) {
         RecordStoreSync.saveString(StringDecoder.decode(""), LobbyScreen.generateCode());
      }

      this.scrollY = constants[0];
      this.toggleFlag = constants[1] != 0;
      World.viewHeight = MainCanvas.screenHeight;
      if (intEquals(MainCanvas.levelId, constants[2])) {
         MainCanvas.loadLevelImages(constants[1]);
      } else {
         MainCanvas.loadLevelImages(Settings.seed);
      }

      super.activate();
      if (isNotNull(World.worldImage)) {
         World.worldImage = null;
      }

      if (isNotNull(MainCanvas.dialogBox)) {
         MainCanvas.dialogBox = new MenuScreen();
      }

      MainCanvas.vibrateOn = constants[1] != 0;
      this.upTile = this.menuDefault = new UiElement(Labels.labelOk, this, constants[3], null);
      World.messages.removeAllElements();
   }

   public final void activate(boolean flag) {
      this.toggleFlag = constants[4] != 0;
      this.scrollY = constants[0];
      World.viewHeight = MainCanvas.screenHeight;
      if (intEquals(MainCanvas.levelId, constants[2])) {
         MainCanvas.loadLevelImages(constants[1]);
      } else {
         MainCanvas.loadLevelImages(Settings.seed);
      }

      super.activate();
      if (isNotNull(World.worldImage)) {
         World.worldImage = null;
      }

      if (isNotNull(MainCanvas.dialogBox)) {
         MainCanvas.dialogBox = new MenuScreen();
      }

      MainCanvas.vibrateOn = constants[1] != 0;
      this.upTile = this.menuDefault = new UiElement(StringDecoder.decode(""), this, constants[5], null);
   }

   public LoginScreen2() {
      instance = this;
      this.toggleFlag = constants[1] != 0;
      Settings.seed = (byte)((int)(System.currentTimeMillis() % 9L));
      if (!intNotEquals(Settings.seed, constants[8]) || intEquals(Settings.seed, constants[9])) {
         Settings.seed = (byte)constants[10];
      }

      World.setFlag(constants[4] != 0);
      World.tickCounter = constants[11];
      if (!intGreater(MainCanvas.screenHeight, constants[12])) {
         this.targetScrollY = MainCanvas.halfHeight - constants[14];
      } else {
         this.targetScrollY = MainCanvas.halfHeight - constants[13];
      }

      this.scrollY = constants[0];
      this.fieldWidth = MainCanvas.screenWidth - constants[15];
      if (intLess(this.fieldWidth, constants[16])) {
         this.fieldWidth = constants[16];
      }

      if (intGreater(this.fieldWidth, constants[17])) {
         this.fieldWidth = constants[17];
      }

      this.fieldY = MainCanvas.halfHeight - GameClient.lineHeight - constants[8];
      if (intAtMost(MainCanvas.screenHeight, constants[18])) {
         this.fieldY = constants[19];
      }

      this.nameField = new TextInput();
      this.nameField.title = Labels.labelName;
      this.nameField.left = MainCanvas.halfWidth - constants[19] - constants[20];
      this.nameField.top = this.fieldY;
      this.nameField.width = this.fieldWidth;
      this.nameField.height = GameClient.lineHeight + constants[2];
      this.nameField.focused = constants[4] != 0;
      this.nameField.setInputMode(constants[21]);
      TextInput.midlet = MainMidlet.instance;
      TextInput.canvas = GameCanvas.instance;
      this.passwordField = new TextInput();
      this.passwordField.title = Labels.labelPassword;
      this.passwordField.left = MainCanvas.halfWidth - constants[19] - constants[20];
      this.passwordField.top = this.fieldY += constants[22];
      this.passwordField.width = this.fieldWidth;
      this.passwordField.height = GameClient.lineHeight + constants[2];
      this.passwordField.focused = constants[1] != 0;
      this.passwordField.setInputMode(constants[2]);
      this.serverField = new TextInput();
      this.serverField.title = Labels.labelServer;
      this.serverField.left = MainCanvas.halfWidth - constants[19] - constants[20];
      this.serverField.top = this.fieldY += constants[22];
      this.serverField.width = this.fieldWidth;
      this.serverField.height = GameClient.lineHeight + constants[2];
      this.serverField.focused = constants[1] != 0;
      this.serverField.setInputMode(constants[2]);
      this.hostField = new TextInput();
      this.hostField.title = StringDecoder.decode("");
      this.hostField.left = MainCanvas.halfWidth - constants[19] - constants[20];
      this.hostField.top = this.fieldY += constants[22];
      this.hostField.width = this.fieldWidth;
      this.hostField.height = GameClient.lineHeight + constants[2];
      this.hostField.focused = constants[1] != 0;
      this.hostField.setInputMode(constants[21]);
      this.showExtras = constants[4] != 0;
      if (isNotNull(LobbyScreen.sessionUser)) {
         if (isNonZero(LobbyScreen.sessionUser.startsWith(StringDecoder.decode("")) ? 1 : 0)) {
            this.nameField.setText("");
            this.passwordField.setText("");
         } else {
            this.nameField.setText(LobbyScreen.sessionUser);
            this.passwordField.setText(LobbyScreen.sessionToken);
         }
      }

      this.selectedIndex = constants[1];
      this.menuMain = new UiElement(Labels.labelConfirm, this, constants[23], null);
      this.menuAlt = new UiElement(Labels.labelBack, this, constants[24], null);
      this.menuSecond = new UiElement(Labels.labelExit, this, constants[25], null);
      new UiElement(Labels.labelOk, this, constants[26], null);
      if (isZero(this.toggleFlag ? 1 : 0)) {
         this.upTile = this.menuDefault = new UiElement(Labels.labelOk, this, constants[3], null);
      } else {
         this.upTile = this.menuDefault = new UiElement(Labels.labelLogin, this, constants[5], null);
      }

      if (isNonZero(MainCanvas.pointerEnabled ? 1 : 0) && intAtLeast(MainCanvas.screenWidth, constants[27])) {
         this.downTile = null;
         this.sideTile = this.menuMain;
      } else {
         this.downTile = this.menuMain;
         this.sideTile = this.nameField.menu;
      }

   }

   public static LoginScreen2 getInstance() {
      return instance;
   }

   private static void saveSoundOption(boolean enabled) {
      MainCanvas.vibrateOn = enabled;
      String key = StringDecoder.decode("");
      int value = isNonZero(enabled ? 1 : 0) ? constants[4] : constants[2];
      RecordStoreSync.saveByte(key, value);
   }

   private void connectTo(String name) {
      MainMidlet.text = MainMidlet.values[constants[1]];
      MainCanvas.showStatus(Labels.labelConnecting);
      MainCanvas.setStatusCode(constants[21]);
      MainCanvas.showStatus(Labels.labelConnectFailed);
      NetworkClient.getInstance().sendClientInfo();
      NetworkClient.getInstance().sendRegister(name, this.passwordField.getText(), this.hostField.getText());
   }

   @Override
   public final void onUpdate() {
      World.tickCounter += constants[4];
      if (intGreater(World.tickCounter, MainCanvas.screenWidth * constants[21] + constants[11])) {
         World.tickCounter = constants[11];
      }

      this.nameField.tick();
      this.passwordField.tick();
      if (isNonZero(this.toggleFlag ? 1 : 0)) {
         this.serverField.tick();
         this.hostField.tick();
      }

      if (intNotEquals(this.targetScrollY, this.scrollY)) {
         this.scrollY += this.targetScrollY - this.scrollY >> constants[4];
      }

      if (isNonZero(MainCanvas.pointerEnabled ? 1 : 0)) {
         this.downTile = null;
         if (isNonZero(this.toggleFlag ? 1 : 0)) {
            this.sideTile = this.menuSecond;
         } else {
            this.sideTile = this.menuMain;
         }
      } else if (isNonZero(this.toggleFlag ? 1 : 0)) {
         this.downTile = this.menuSecond;
      } else if (intEquals(this.selectedIndex, constants[2])) {
         this.downTile = this.menuAlt;
         if (isNonZero(this.showExtras ? 1 : 0)) {
            this.downTile.text = Labels.labelPrimary;
         } else {
            this.downTile.text = Labels.labelBack;
         }
      } else {
         this.downTile = this.menuMain;
      }

      if (isNonNegative(this.shakeAmplitude)) {
         this.shakePosition += this.shakeDirection * this.shakeAmplitude;
         this.shakeAmplitude += this.shakeDirection * this.shakeStep;
         if (isNonPositive(this.shakeAmplitude)) {
            this.shakeDirection = -this.shakeDirection;
         }

         if (isPositive(this.shakePosition)) {
            this.shakeDirection = -this.shakeDirection;
            this.shakeAmplitude -= constants[2] * this.shakeStep;
         }
      }

      // rotate to the next tip text every 100 ticks
      if (isNonNegative(this.textIndex) && isZero(MainCanvas.tickTimer % constants[11])) {
         this.textIndex += constants[4];
         if (intAtLeast(this.textIndex, Labels.labelTips.length)) {
            this.textIndex = constants[1];
         }

         this.wrappedLines = BitmapFont.fontTip.wrapLines(Labels.labelTips[this.textIndex], MainCanvas.screenWidth - constants[28]);
      }

   }

   @Override
   public final void handleSelection(int key) {
      if (isNonZero(this.nameField.focused ? 1 : 0)) {
         this.nameField.handleKey(key);
      } else if (isNonZero(this.passwordField.focused ? 1 : 0)) {
         this.passwordField.handleKey(key);
      } else if (isNonZero(this.toggleFlag ? 1 : 0) && isNonZero(this.serverField.focused ? 1 : 0)) {
         this.serverField.handleKey(key);
      } else if (isNonZero(this.toggleFlag ? 1 : 0) && isNonZero(this.hostField.focused ? 1 : 0)) {
         this.hostField.handleKey(key);
      }

      super.handleSelection(key);
   }

   @Override
   public final void deactivate() {
      super.deactivate();
   }

   @Override
   public final void render(GraphicsContext g) {
      g.setColor(constants[1]);
      g.fillRect(constants[1], constants[1], MainCanvas.screenWidth, MainCanvas.screenHeight);
      MainCanvas.drawBackground(g);
      int imageY = this.nameField.top - constants[29];
      if (intAtMost(MainCanvas.screenHeight, constants[30])) {
         imageY += 5;
      }

      if (isNull(MainCanvas.activeForm)) {
         if (isNonZero(this.toggleFlag ? 1 : 0)) {
            FrameBox.draw(MainCanvas.halfWidth - constants[31], this.nameField.top - constants[32], constants[33], constants[34], g);
         } else {
            FrameBox.draw(MainCanvas.halfWidth - constants[31], this.nameField.top - constants[32], constants[33], constants[35], g);
         }

         if (intGreater(MainCanvas.screenHeight, constants[18]) && isNotNull(splashImage)) {
            g.drawImage(splashImage, MainCanvas.halfWidth, imageY - constants[2], constants[21]);
         }

         this.nameField.paint(g);
         this.passwordField.paint(g);
         if (isNonZero(this.toggleFlag ? 1 : 0)) {
            this.serverField.paint(g);
            this.hostField.paint(g);
         }

         g.setClip(constants[1], constants[1], MainCanvas.screenWidth, MainCanvas.screenHeight);
         if (intGreater(MainCanvas.screenWidth, constants[12])) {
            // wide screens: placeholder labels inside the empty fields
            if (isNonZero(this.nameField.getText().equals("") ? 1 : 0)) {
               if (isZero(this.nameField.focused ? 1 : 0)) {
                  BitmapFont.fontDim.drawText(g, Labels.labelName, this.nameField.left + constants[8], this.nameField.top + constants[36], constants[1]);
               } else {
                  BitmapFont.fontBright.drawText(g, Labels.labelName, this.nameField.left + constants[8], this.nameField.top + constants[36], constants[1]);
               }
            }

            if (isNonZero(this.passwordField.getText().equals("") ? 1 : 0)) {
               if (isZero(this.passwordField.focused ? 1 : 0)) {
                  BitmapFont.fontDim.drawText(g, Labels.labelPassword, this.passwordField.left + constants[8], this.passwordField.top + constants[36], constants[1]);
               } else {
                  BitmapFont.fontBright.drawText(g, Labels.labelPassword, this.passwordField.left + constants[8], this.passwordField.top + constants[36], constants[1]);
               }
            }

            if (isNonZero(this.toggleFlag ? 1 : 0)) {
               if (isNonZero(this.serverField.getText().equals("") ? 1 : 0)) {
                  if (isZero(this.serverField.focused ? 1 : 0)) {
                     BitmapFont.fontDim.drawText(g, Labels.labelRepeat, this.serverField.left + constants[8], this.serverField.top + constants[36], constants[1]);
                     BitmapFont.fontDim.drawText(g, Labels.labelPassword, this.serverField.left + constants[37], this.serverField.top + constants[36], constants[1]);
                  } else {
                     BitmapFont.fontBright.drawText(g, Labels.labelRepeat, this.serverField.left + constants[8], this.serverField.top + constants[36], constants[1]);
                     BitmapFont.fontBright.drawText(g, Labels.labelPassword, this.serverField.left + constants[37], this.serverField.top + constants[36], constants[1]);
                  }
               }

               if (isNonZero(this.hostField.getText().equals("") ? 1 : 0)) {
                  if (isZero(this.hostField.focused ? 1 : 0)) {
                     BitmapFont.fontDim.drawText(g, StringDecoder.decode(""), this.hostField.left + constants[8], this.hostField.top + constants[8], constants[1]);
                  } else {
                     BitmapFont.fontBright.drawText(g, StringDecoder.decode(""), this.hostField.left + constants[8], this.hostField.top + constants[8], constants[1]);
                  }
               }
            }
         } else {
            // narrow screens: hints to the left of the fields
            if (isNonZero(this.nameField.getText().equals("") ? 1 : 0)) {
               BitmapFont.fontDim.drawText(g, Labels.labelNameHint, this.nameField.left - constants[22], this.nameField.top + constants[36], constants[1]);
            }

            if (isNonZero(this.passwordField.getText().equals("") ? 1 : 0)) {
               BitmapFont.fontDim.drawText(g, Labels.labelPasswordHint, this.passwordField.left - constants[22], this.passwordField.top + constants[36], constants[1]);
            }

            if (isNonZero(this.toggleFlag ? 1 : 0)) {
               BitmapFont.fontDim.drawText(g, Labels.labelServerHint, this.serverField.left - constants[22], this.serverField.top - constants[4], constants[1]);
               BitmapFont.fontDim.drawText(g, Labels.labelPasswordHint, this.serverField.left - constants[22], this.serverField.top + constants[38], constants[1]);
               BitmapFont.fontDim.drawText(g, StringDecoder.decode(""), this.hostField.left - constants[22], this.hostField.top + constants[8], constants[1]);
            }
         }
      } else if (isNotNull(this.wrappedLines)) {
         for (int line = constants[1]; !intAtLeast(line, this.wrappedLines.length); line++) {
            BitmapFont.fontTip.drawTextShadowed(g, this.wrappedLines[line], MainCanvas.screenWidth / constants[2], this.nameField.top - constants[32] + line * constants[39], constants[2], BitmapFont.fontBright);
         }
      }

      super.render(g);
   }

   @Override
   public final void processButtons() {
      if (isNonZero(MainCanvas.keyHeld[constants[2]] ? 1 : 0)) {
         this.selectedIndex -= constants[4];
         if (isNegative(this.selectedIndex)) {
            this.selectedIndex = constants[21];
         }
      } else if (isNonZero(MainCanvas.keyHeld[constants[40]] ? 1 : 0)) {
         this.selectedIndex += constants[4];
         if (intGreater(this.selectedIndex, constants[21])) {
            this.selectedIndex = constants[1];
         }
      }

      if (!isZero(MainCanvas.keyHeld[constants[2]] ? 1 : 0) || isNonZero(MainCanvas.keyHeld[constants[40]] ? 1 : 0)) {
         MainCanvas.resetHeld();
         if (intEquals(this.selectedIndex, constants[4])) {
            this.nameField.focused = constants[1] != 0;
            this.passwordField.focused = constants[4] != 0;
            this.serverField.focused = constants[1] != 0;
            this.hostField.focused = constants[1] != 0;
            this.sideTile = this.passwordField.menu;
         } else if (isZero(this.selectedIndex)) {
            this.nameField.focused = constants[4] != 0;
            this.passwordField.focused = constants[1] != 0;
            this.serverField.focused = constants[1] != 0;
            this.hostField.focused = constants[1] != 0;
            this.sideTile = this.nameField.menu;
         } else {
            this.nameField.focused = constants[1] != 0;
            this.passwordField.focused = constants[1] != 0;
            if (isNonZero(this.toggleFlag ? 1 : 0)) {
               if (intEquals(this.selectedIndex, constants[2])) {
                  this.serverField.focused = constants[4] != 0;
                  this.hostField.focused = constants[1] != 0;
                  this.sideTile = this.serverField.menu;
               } else if (intEquals(this.selectedIndex, constants[21])) {
                  this.hostField.focused = constants[4] != 0;
                  this.serverField.focused = constants[1] != 0;
                  this.sideTile = this.hostField.menu;
               }
            }
         }
      }

      if (isNonZero(MainCanvas.pointerGone ? 1 : 0)) {
         if (isNonZero(MainCanvas.isInsideWorldRect(this.nameField.left, this.nameField.top, this.nameField.width, this.nameField.height) ? 1 : 0)) {
            this.selectedIndex = constants[1];
         } else if (isNonZero(MainCanvas.isInsideWorldRect(this.passwordField.left, this.passwordField.top, this.passwordField.width, this.passwordField.height) ? 1 : 0)) {
            this.selectedIndex = constants[4];
         } else {
            if (isNonZero(this.toggleFlag ? 1 : 0)) {
               if (isNonZero(MainCanvas.isInsideWorldRect(this.serverField.left, this.serverField.top, this.serverField.width, this.serverField.height) ? 1 : 0)) {
                  this.selectedIndex = constants[2];
               } else if (isNonZero(MainCanvas.isInsideWorldRect(this.hostField.left, this.hostField.top, this.hostField.width, this.hostField.height) ? 1 : 0)) {
                  this.selectedIndex = constants[21];
               }
            } else if (isNonZero(MainCanvas.isInsideWorldRect(this.nameField.left - constants[19], MainCanvas.halfHeight + constants[28], constants[13], constants[19]) ? 1 : 0)) {
               int next = isNonZero(this.showExtras ? 1 : 0) ? constants[1] : constants[4];
               this.showExtras = (next & 1) != 0;
            }

            this.selectedIndex = constants[2];
         }
      }

      super.processButtons();
      MainCanvas.resetHeld();
   }

   @Override
   public final void notify(int id, Object data) {
      switch (id) {
         case 1002:
            this.toggleFlag = constants[4] != 0;
            this.serverField.focused = constants[1] != 0;
            this.hostField.focused = constants[1] != 0;
            this.passwordField.focused = constants[1] != 0;
            this.nameField.focused = constants[4] != 0;
            this.sideTile = this.nameField.menu;
            this.upTile = new UiElement(Labels.labelLogin, this, constants[41], null);
            return;
         case 1003:
            try {
               MainMidlet.instance.platformRequest(StringDecoder.decode(""));
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         case 1004: {
            SocketClient menuItems = new SocketClient();
            int choice = RecordStoreSync.loadByte(StringDecoder.decode(""));
            if (isZero(MainCanvas.pointerEnabled ? 1 : 0)) {
               if (intEquals(choice, constants[4])) {
                  menuItems.addElement(new UiElement(Labels.labelItemA, this, constants[42], null));
               } else {
                  menuItems.addElement(new UiElement(Labels.labelItemB, this, constants[43], null));
               }
            }

            menuItems.addElement(new UiElement(Labels.labelItemC, this, constants[44], null));
            if (refEquals(MainCanvas.currentScene, this)) {
               menuItems.addElement(new UiElement(Labels.labelItemD, this, constants[45], null));
            }

            MainCanvas.dialogBox.setItems(menuItems);
            return;
         }
         case 1005:
            MainCanvas.showFormPair(Labels.labelPrompt, new UiElement(StringDecoder.decode(""), this, constants[46], null), new UiElement(StringDecoder.decode(""), this, constants[47], null));
            return;
         case 1006:
            MainCanvas.showFormPair(Labels.labelAlert, new UiElement(Labels.labelAccept, this, constants[48], null), new UiElement(Labels.labelNo, MainCanvas.getInstance(), constants[49], null));
            return;
         case 1009:
            RecordStoreSync.deleteAll();
            return;
         case 2000:
            if (isZero(this.nameField.getText().equals("") ? 1 : 0) && isZero(this.passwordField.getText().equals("") ? 1 : 0)) {
               LobbyScreen.pendingUser = this.nameField.getText();
               LobbyScreen.pendingToken = this.passwordField.getText();
            }

            MainCanvas.menuScene.reload();
            return;
         case 2001:
            if (isNonZero(this.showExtras ? 1 : 0)) {
               this.showExtras = constants[1] != 0;
               return;
            }

            this.showExtras = constants[4] != 0;
            return;
         case 2002:
            if (!isNonZero(this.nameField.getText().equals("") ? 1 : 0)) {
               char[] chars = this.nameField.getText().toCharArray();
               for (int index = constants[1]; !intAtLeast(index, chars.length); index++) {
                  if (isZero(TextInput.isInputChar(chars[index]) ? 1 : 0)) {
                     MainCanvas.showMessage(Labels.errorBadChar);
                     return;
                  }
               }

               if (isNonZero(this.passwordField.getText().equals("") ? 1 : 0)) {
                  MainCanvas.showMessage(Labels.errorNoPassword);
                  return;
               }

               if (isNonZero(this.serverField.getText().equals("") ? 1 : 0)) {
                  MainCanvas.showMessage(Labels.errorNoServer);
                  return;
               }

               this.serverField.getText().equals("");
               if (intLess(this.nameField.getText().length(), constants[8])) {
                  MainCanvas.showMessage(Labels.errorNameTooShort);
                  return;
               }

               if (isZero(this.passwordField.getText().equals(this.serverField.getText()) ? 1 : 0)) {
                  MainCanvas.showMessage(Labels.errorPasswordMismatch);
                  return;
               }

               if (isZero(this.hostField.getText().equals("") ? 1 : 0)) {
                  MainCanvas.formScreen.showConfirm(String.valueOf((new StringBuilder(String.valueOf(Labels.labelBrackets[constants[1]]))).append(StringDecoder.decode("")).append(this.nameField.getText()).append(StringDecoder.decode("")).append(Labels.labelBrackets[constants[4]])), new UiElement(Labels.labelAccept, this, constants[50], null), null, new UiElement(Labels.labelNo, MainCanvas.instance, constants[49], null));
                  MainCanvas.activeForm = MainCanvas.formScreen;
                  return;
               }

               MainCanvas.showFormPair(StringDecoder.decode(""), new UiElement(Labels.labelRetry, this, constants[51], null), new UiElement(Labels.labelNo, MainCanvas.instance, constants[49], null));
               return;
            }

            MainCanvas.showMessage(Labels.labelNameEmpty);
            return;
         case 2003:
            MainMidlet.openUrl(StringDecoder.decode(""));
            return;
         case 2004:
            MainCanvas.inputForm.showPrompt(Labels.labelEnterName, new UiElement(Labels.labelConfirm, this, constants[52], null), constants[1]);
            return;
         case 2005:
            MainCanvas.showFormPair(StringDecoder.decode(""), new UiElement(Labels.labelConfirm, this, constants[53], null), new UiElement(Labels.labelNo, MainCanvas.instance, constants[49], null));
            return;
         case 3000:
            saveSoundOption(constants[1] != 0);
            MainCanvas.clearScene();
            return;
         case 3001:
            saveSoundOption(constants[4] != 0);
            MainCanvas.clearScene();
            return;
         case 4000:
         case 4001:
            this.connectTo(this.nameField.getText());
            return;
         case 10021:
            this.toggleFlag = constants[1] != 0;
            this.serverField.focused = constants[1] != 0;
            this.passwordField.focused = constants[1] != 0;
            this.nameField.focused = constants[4] != 0;
            this.sideTile = this.nameField.menu;
            this.upTile = this.menuDefault;
            return;
         case 10041:
            RecordStoreSync.saveByte(StringDecoder.decode(""), constants[1]);
            MainCanvas.showDialog(Labels.labelSaveFailed, constants[54], null);
            return;
         case 10042:
            RecordStoreSync.saveByte(StringDecoder.decode(""), constants[4]);
            MainCanvas.showDialog(Labels.labelSaveFailed, constants[54], null);
            return;
         case 10061:
            MainCanvas.clearScene();
            LoginScreen.connect(constants[6]);
            MainMidlet.instance.notifyDestroyed();
            return;
         case 20041:
            this.pendingName = MainCanvas.inputForm.input.getText().toString();
            MainCanvas.clearScene();
            if (isNonZero(this.pendingName.equals("") ? 1 : 0)) {
               MainCanvas.showMessage(Labels.labelNameEmpty);
               return;
            }

            MainCanvas.showFormPair(Labels.labelConfirmName, new UiElement(Labels.labelYes, this, constants[55], null), new UiElement(Labels.labelNo, this, constants[56], null));
            return;
         case 20051:
            World.currentScreen().refresh();
            return;
         case 20052:
            MainMidlet.openUrl(StringDecoder.decode(""));
            return;
         case 200421: {
            MainCanvas.clearScene();
            String name = this.pendingName;
            MainMidlet.text = MainMidlet.values[constants[1]];
            MainCanvas.showStatus(Labels.labelConnecting);
            MainCanvas.setStatusCode(constants[4]);
            MainCanvas.showStatus(Labels.labelStatus);
            NetworkClient.getInstance().sendName(name);
            return;
         }
         case 200422:
            MainCanvas.showMessage(Labels.format(Labels.formatPattern, this.pendingName));
            return;
         default:
            return;
      }
   }

   public static void networkLoop() {
      while (!isZero(keepConnecting ? 1 : 0)) {
         try {
            if (isZero(helloSent ? 1 : 0)) {
               MainCanvas.showLoadingScreen();
            }

            Thread.sleep(3120L);
            String host = StringDecoder.decode("");
            int port = constants[57];
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[4] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (isZero(loggedIn ? 1 : 0)) {
                  writer.println(clientHello);
                  helloSent = constants[4] != 0;
               }

               loggedIn = reader.readLine().trim().equals(StringDecoder.decode(""));
               if (isNonZero(loggedIn ? 1 : 0)) {
                  String header = reader.readLine();
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int line = constants[1]; !intAtLeast(line, lineCount); ++line) {
                     body.append(reader.readLine()).append(StringDecoder.decode(""));
                  }

                  String footer = reader.readLine();
                  LoadingScreen.headerLines.addElement(header);
                  LoadingScreen.headerLines.addElement(body.toString());
                  LoadingScreen.headerLines.addElement(footer);
                  String entriesLine = reader.readLine();
                  String[] servers = CommandRunner.splitString(reader.readLine(), StringDecoder.decode(""));

                  for (int index = constants[1]; !intAtLeast(index, servers.length); ++index) {
                     serverList.addElement(servers[index].trim());
                  }

                  MainCanvas.activeForm = null;

                  try {
                     String[] entries = CommandRunner.splitString(entriesLine, StringDecoder.decode(""));
                     MainMidlet.keys = new String[entries.length];
                     MainMidlet.values = new String[entries.length];
                     MainMidlet.weights = new short[entries.length];
                     MainMidlet.kinds = new byte[entries.length];
                     MainMidlet.indexes = new int[entries.length];

                     for (int index = constants[1]; !intAtLeast(index, entries.length); ++index) {
                        String[] parts = CommandRunner.splitString(entries[index].trim(), StringDecoder.decode(""));
                        MainMidlet.keys[index] = parts[constants[1]];
                        MainMidlet.values[index] = parts[constants[4]];
                        MainMidlet.weights[index] = Short.parseShort(parts[constants[2]]);
                        MainMidlet.kinds[index] = Byte.parseByte(parts[constants[21]]);
                        MainMidlet.indexes[index] = index;
                     }

                     MainMidlet.saveConfig();
                     RecordStoreSync.deleteAll();
                     MainCanvas.initScreens();
                     MainCanvas.menuScene.reload();
                     keepConnecting = constants[1] != 0;
                  } catch (Exception e) {
                     MainCanvas.showAlert(StringDecoder.decode(""));
                  }
               } else {
                  MainCanvas.showAlert(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               MainCanvas.showAlert(StringDecoder.decode(""));
            }
         } catch (Exception e) {
            // retry on the next pass
         }
      }
   }

   private static void initConstants() {
      constants = new int[58];
      constants[0] = -50;
      constants[1] = 0;
      constants[2] = 2;
      constants[3] = 2005;
      constants[4] = 1;
      constants[5] = 20051;
      constants[6] = -1;
      constants[7] = -40;
      constants[8] = 5;
      constants[9] = 6;
      constants[10] = 4;
      constants[11] = 100;
      constants[12] = 200;
      constants[13] = 80;
      constants[14] = 65;
      constants[15] = 30;
      constants[16] = 135;
      constants[17] = 155;
      constants[18] = 160;
      constants[19] = 20;
      constants[20] = 57;
      constants[21] = 3;
      constants[22] = 35;
      constants[23] = 2000;
      constants[24] = 2001;
      constants[25] = 2002;
      constants[26] = 2004;
      constants[27] = 320;
      constants[28] = 40;
      constants[29] = 45;
      constants[30] = 220;
      constants[31] = 85;
      constants[32] = 15;
      constants[33] = 170;
      constants[34] = 150;
      constants[35] = 90;
      constants[36] = 7;
      constants[37] = 50;
      constants[38] = 13;
      constants[39] = 10;
      constants[40] = 8;
      constants[41] = 10021;
      constants[42] = 10041;
      constants[43] = 10042;
      constants[44] = 1006;
      constants[45] = 1009;
      constants[46] = 3000;
      constants[47] = 3001;
      constants[48] = 10061;
      constants[49] = 8882;
      constants[50] = 4000;
      constants[51] = 4001;
      constants[52] = 20041;
      constants[53] = 20052;
      constants[54] = 8885;
      constants[55] = 200421;
      constants[56] = 200422;
      constants[57] = 6666;
   }

   private static boolean intEquals(int left, int right) {
      return left == right;
   }

   private static boolean intAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean intLess(int left, int right) {
      return left < right;
   }

   private static boolean intAtMost(int left, int right) {
      return left <= right;
   }

   private static boolean intGreater(int left, int right) {
      return left > right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean refEquals(Object left, Object right) {
      return left == right;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean intNotEquals(int left, int right) {
      return left != right;
   }

   public static void clears() {
      instance = null;
      splashImage = null;
      readyFlag = false;
      clientHello = null;
      keepConnecting = false;
      loggedIn = false;
      serverList = null;
      helloSent = false;
      constants = null;
   }
}
