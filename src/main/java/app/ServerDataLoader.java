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
 * All state here is static and shared across calls. ready drives the retry loop in connect(),
 * authenticated4 and helloSent carry over from one attempt to the next, and constants supplies
 * every index, length and byte used below.
 */
public final class ServerDataLoader extends SyncClient3 {
      /**
       * connect() keeps retrying only while this is true. It becomes false only after a successful
       * item exchange, or through clears().
       */
      public static boolean ready;
      /**
       * This is set again from each first reply line. Once it is true, later attempts skip sending
       * the token.
       */
      public static boolean authenticated4;
      public static ServerResponses messages;
      /**
       * This becomes true as soon as the token is written, whatever the server answers. Until
       * then, every pass of the loop shows the exit prompt.
       */
      public static boolean helloSent;
      private static int[] constants;
    
      static {
            Static.regClass(66);
            // cinitclone() fills constants. connect() reads constants on every attempt, so
            // constants must be set before ready is made true.
            cinitclone();
      }
    
      /**
       * Call this again after clears() to restore constants and get a fresh messages.
       */
      public static void cinitclone() {
            initConstants6();
            messages = new ServerResponses();
      }
    
      /**
       * The arguments are not stored. All the work of this class is static.
       */
      ServerDataLoader(GameScreen gameScreen, SyncSession serverSession5, int a, int b) {
    
      }
    
      /**
       * This blocks until ready is false, and returns at once if ready is false on entry. No
       * exception leaves the method. Each pass sends the token if needed, reads the reply and
       * applies it.
       */
      public static void connect() {
            // Повторяем попытки подключения, пока установлен флаг ready
            while (!isZero8(ready ? 1 : 0)) {
                  // This catches anything thrown outside the socket block, including
                  // InterruptedException from the sleep. Interrupting the thread therefore does
                  // not stop the loop; only ready = false does.
                  try {
                        // Если приветствие не отправлено, показываем диалог выхода
                        if (isZero8(helloSent ? 1 : 0)) {
                              // The 3120 ms wait below comes before every attempt, including the
                              // first.
                              GameScreen3.showWaitTimed();
                        }

                        // Задержка перед новой попыткой подключения
                        Thread.sleep(3120L);
    
                        // Формируем строку с адресом сервера (закодирована)
                        byte[] serverAddressBytes = new byte[constants[0]];
                        serverAddressBytes[constants[1]] = (byte) constants[1];
                        serverAddressBytes[constants[2]] = (byte) constants[3];
                        serverAddressBytes[constants[4]] = (byte) constants[1];
                        serverAddressBytes[constants[5]] = (byte) constants[6];
                        serverAddressBytes[constants[7]] = (byte) constants[1];
                        serverAddressBytes[constants[8]] = (byte) constants[9];
                        serverAddressBytes[constants[10]] = (byte) constants[1];
                        serverAddressBytes[constants[11]] = (byte) constants[12];
                        serverAddressBytes[constants[13]] = (byte) constants[1];
                        serverAddressBytes[constants[14]] = (byte) constants[15];
                        serverAddressBytes[constants[16]] = (byte) constants[1];
                        serverAddressBytes[constants[17]] = (byte) constants[18];
                        serverAddressBytes[constants[19]] = (byte) constants[1];
                        serverAddressBytes[constants[20]] = (byte) constants[21];
                        serverAddressBytes[constants[22]] = (byte) constants[1];
                        serverAddressBytes[constants[23]] = (byte) constants[12];
                        serverAddressBytes[constants[24]] = (byte) constants[1];
                        serverAddressBytes[constants[25]] = (byte) constants[21];
                        serverAddressBytes[constants[26]] = (byte) constants[1];
                        serverAddressBytes[constants[27]] = (byte) constants[28];
                        serverAddressBytes[constants[29]] = (byte) constants[1];
                        serverAddressBytes[constants[30]] = (byte) constants[31];
                        serverAddressBytes[constants[32]] = (byte) constants[1];
                        serverAddressBytes[constants[33]] = (byte) constants[12];
                        serverAddressBytes[constants[34]] = (byte) constants[1];
                        serverAddressBytes[constants[35]] = (byte) constants[6];
                        serverAddressBytes[constants[36]] = (byte) constants[1];
                        serverAddressBytes[constants[37]] = (byte) constants[9];
                        serverAddressBytes[constants[38]] = (byte) constants[1];
                        serverAddressBytes[constants[39]] = (byte) constants[3];
    
                        // The address and port are rebuilt from constants on each attempt, so
                        // constants must be non-null whenever ready is true.
                        String serverAddress = StringCipher.packChars(serverAddressBytes);
                        int serverPort = constants[40]; // порт сервера
    
                        // Пытаемся подключиться к серверу и обрабатываем ответы
                        try {
                              // Используем try-with-resources для автоматического закрытия сокета
                              try (Socket socket = SocketFactory.open(serverAddress, serverPort)) {
                                    // try-with-resources closes the socket on every exit from this
                                    // block, normal or thrown, and closing the socket also closes
                                    // both streams.
                                    OutputStream out = socket.getOutputStream();
                                    // constants[2] is 1, so autoflush is on. println then sends
                                    // the token at once. Without it the token could stay in the
                                    // buffer while readLine below waits for a reply that never
                                    // comes. Both directions use UTF-8.
                                    PrintWriter writer = new PrintWriter(
                                            new OutputStreamWriter(out, StandardCharsets.UTF_8),
                                            constants[2] != 0
                                    );
                                    InputStream in = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(
                                            new InputStreamReader(in, StandardCharsets.UTF_8)
                                    );
    
                                    // Если клиент не авторизован, отправляем токен авторизации
                                    if (isZero8(authenticated4 ? 1 : 0)) {
                                          // The token is sent only while not authenticated. After
                                          // a matching reply, later attempts go straight to
                                          // reading.
                                          writer.println(LoginScreen2.clientHello);
                                          helloSent = constants[2] != 0;
                                    }
    
                                    // Читаем первую строку ответа и сравниваем с ожидаемой
                                    String line = reader.readLine();
                                    // readLine returns null when the server closes the stream.
                                    // trim then throws NullPointerException, which lands in the
                                    // connection-error catch, and the loop retries.
                                    line = line.trim();
                                    // Формируем ожидаемый ответ (закодирован)
                                    byte[] expectedReplyBytes = new byte[constants[4]];
                                    expectedReplyBytes[constants[1]] = (byte) constants[1];
                                    expectedReplyBytes[constants[2]] = (byte) constants[3];
                                    String expectedReply = StringCipher.packChars(expectedReplyBytes);
    
                                    // This is an exact, case-sensitive match after trimming. Any
                                    // other first line takes the else branch, which shows the next
                                    // line as a notice.
                                    authenticated4 = line.equals(expectedReply);
    
                                    if (isNonZero(authenticated4 ? 1 : 0)) {
                                          // Читаем дополнительную информацию
                                          String subtitle = reader.readLine();
                                          // The count line must be a plain integer. A missing or
                                          // non-numeric line throws NumberFormatException and ends
                                          // this attempt through the connection-error catch. A
                                          // count of zero or less reads no text lines.
                                          int scrollLineCount = Integer.parseInt(reader.readLine());
                                          StringBuffer mainText = new StringBuffer();
    
                                          // Читаем несколько строк основного текста
                                          for (int i = constants[1]; !isAtLeast(i, scrollLineCount); ++i) {
                                                // The separator is appended after every text line,
                                                // the last one included. If the stream ends early,
                                                // StringBuffer.append adds the text "null" here
                                                // instead of failing.
                                                mainText.append(reader.readLine());
                                                byte[] lineSeparatorBytes = new byte[constants[4]];
                                                lineSeparatorBytes[constants[1]] = (byte) constants[1];
                                                lineSeparatorBytes[constants[2]] = (byte) constants[16];
                                                mainText.append(StringCipher.packChars(lineSeparatorBytes));
                                          }
    
                                          // The reply order is fixed: subtitle, count, that many
                                          // text lines, button text, item list, progress list. One
                                          // line too many or too few shifts every later field.
                                          String buttonText = reader.readLine();
    
                                          // Сохраняем полученные строки в очередь GameScreen4
                                          GameScreen4.messages3.addElement(subtitle);
                                          // These queue entries, like the messages added below,
                                          // are stored before the item list is parsed. They stay
                                          // stored even if that parse fails.
                                          GameScreen4.messages3.addElement(mainText.toString());
                                          GameScreen4.messages3.addElement(buttonText);
    
                                          String itemDescriptions = reader.readLine();
                                          String currentScrollLineText = reader.readLine();
    
                                          // Разбиваем строку на части по разделителю
                                          byte[] listDelimiterBytes = new byte[constants[4]];
                                          listDelimiterBytes[constants[1]] = (byte) constants[1];
                                          listDelimiterBytes[constants[2]] = (byte) constants[41];
                                          // The progress list and the item list share one
                                          // delimiter, constants[41]. Fields inside an item use
                                          // another, constants[42].
                                          String[] progressLines = NetworkClient4.split(currentScrollLineText, StringCipher.packChars(listDelimiterBytes));
    
                                          // Сохраняем части в messages
                                          for (int i = constants[1]; !isAtLeast(i, progressLines.length); ++i) {
                                                // Each part is trimmed before it is stored.
                                                messages.addElement(progressLines[i].trim());
                                          }
    
                                          // Сбрасываем активный оверлей
                                          GameScreen3.activeDialog = null;
                                          // The overlay is cleared before this try, so it stays
                                          // cleared even when parsing fails. Failures from here on
                                          // show their own notice instead of the connection error.
                                          // They leave ready true, so the whole exchange repeats
                                          // on the next pass.
                                          try {
                                                // Разбиваем описание предметов и заполняем массивы данных
                                                byte[] itemDelimiterBytes = new byte[constants[4]];
                                                itemDelimiterBytes[constants[1]] = (byte) constants[1];
                                                itemDelimiterBytes[constants[2]] = (byte) constants[41];
                                                String[] itemStrings = NetworkClient4.split(itemDescriptions, StringCipher.packChars(itemDelimiterBytes));
    
                                                // Выделяем память под данные о предметах
                                                GameMidlet.itemNames = new String[itemStrings.length];
                                                // All five arrays are replaced before any item is
                                                // parsed, with one slot per item. A failure partway
                                                // leaves default values from the failing item on,
                                                // and saveData is never reached.
                                                GameMidlet.itemValues = new String[itemStrings.length];
                                                GameMidlet.itemCodes = new short[itemStrings.length];
                                                GameMidlet.itemFlags = new byte[itemStrings.length];
                                                GameMidlet.itemIds = new int[itemStrings.length];
    
                                                // Парсим строки с описанием предметов
                                                for (int i = constants[1]; !isAtLeast(i, itemStrings.length); ++i) {
                                                      // Each item needs at least four fields: name,
                                                      // description, weight and type, at indexes 0 to 3
                                                      // (constants[1], [2], [4], [5]). With fewer fields,
                                                      // ArrayIndexOutOfBoundsException aborts the whole
                                                      // list.
                                                      String itemInfo = itemStrings[i].trim(); // убираем лишние пробелы
                                                      byte[] fieldDelimiterBytes = new byte[constants[4]];
                                                      fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                                      fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                                      String[] itemFields = NetworkClient4.split(itemInfo, StringCipher.packChars(fieldDelimiterBytes));
                                                      GameMidlet.itemNames[i] = itemFields[constants[1]];
                                                      GameMidlet.itemValues[i] = itemFields[constants[2]];
                                                      // The weight must fit a short (-32768 to 32767) and
                                                      // the type must fit a byte (-128 to 127). Larger or
                                                      // non-numeric text throws NumberFormatException.
                                                      GameMidlet.itemCodes[i] = Short.parseShort(itemFields[constants[4]]);
                                                      GameMidlet.itemFlags[i] = Byte.parseByte(itemFields[constants[5]]);
                                                      // The id is the item's position in the received
                                                      // list, not a value sent by the server.
                                                      GameMidlet.itemIds[i] = i;
                                                }
    
                                                // Сохраняем данные о предметах
                                                GameMidlet.saveItems();
                                                // Очищаем данные игры
                                                RecordStoreSync.deleteAll();
                                                // Перезагружаем интерфейс и сбрасываем данные на карте
                                                GameScreen3.initObjects();
                                                // The reset runs only after saveData, clearRecords
                                                // and reinitLayout have all returned. An exception
                                                // in any of them skips the ready change below, and
                                                // the loop retries.
                                                GameScreen3.mainMenu.enter();
                                                // constants[1] is 0, so this sets ready to false and
                                                // ends connect(). This is the only exit after a
                                                // successful exchange.
                                                ready = constants[1] != 0;
                                          } catch (Exception e) {
                                                // При ошибке выводим уведомление об ошибке
                                                byte[] errorMsgBytes2 = new byte[constants[6]];
                                                // The notice text is fixed and does not include the
                                                // exception.
                                                errorMsgBytes2[constants[1]] = (byte) constants[1];
                                                errorMsgBytes2[constants[2]] = (byte) constants[43];
                                                errorMsgBytes2[constants[4]] = (byte) constants[0];
                                                errorMsgBytes2[constants[5]] = (byte) constants[44];
                                                errorMsgBytes2[constants[7]] = (byte) constants[1];
                                                errorMsgBytes2[constants[8]] = (byte) constants[45];
                                                errorMsgBytes2[constants[10]] = (byte) constants[1];
                                                errorMsgBytes2[constants[11]] = (byte) constants[46];
                                                errorMsgBytes2[constants[13]] = (byte) constants[1];
                                                errorMsgBytes2[constants[14]] = (byte) constants[47];
                                                errorMsgBytes2[constants[16]] = (byte) constants[1];
                                                errorMsgBytes2[constants[17]] = (byte) constants[48];
                                                errorMsgBytes2[constants[19]] = (byte) constants[1];
                                                errorMsgBytes2[constants[20]] = (byte) constants[49];
                                                errorMsgBytes2[constants[22]] = (byte) constants[1];
                                                errorMsgBytes2[constants[23]] = (byte) constants[50];
                                                errorMsgBytes2[constants[24]] = (byte) constants[1];
                                                errorMsgBytes2[constants[25]] = (byte) constants[46];
                                                errorMsgBytes2[constants[26]] = (byte) constants[1];
                                                errorMsgBytes2[constants[27]] = (byte) constants[50];
                                                errorMsgBytes2[constants[29]] = (byte) constants[1];
                                                errorMsgBytes2[constants[30]] = (byte) constants[49];
                                                errorMsgBytes2[constants[32]] = (byte) constants[1];
                                                errorMsgBytes2[constants[33]] = (byte) constants[51];
                                                errorMsgBytes2[constants[34]] = (byte) constants[1];
                                                errorMsgBytes2[constants[35]] = (byte) constants[52];
                                                errorMsgBytes2[constants[36]] = (byte) constants[1];
                                                errorMsgBytes2[constants[37]] = (byte) constants[46];
                                                errorMsgBytes2[constants[38]] = (byte) constants[1];
                                                errorMsgBytes2[constants[39]] = (byte) constants[53];
                                                errorMsgBytes2[constants[0]] = (byte) constants[1];
                                                errorMsgBytes2[constants[54]] = (byte) constants[55];
                                                errorMsgBytes2[constants[46]] = (byte) constants[1];
                                                errorMsgBytes2[constants[56]] = (byte) constants[57];
                                                errorMsgBytes2[constants[58]] = (byte) constants[1];
                                                errorMsgBytes2[constants[59]] = (byte) constants[52];
                                                errorMsgBytes2[constants[60]] = (byte) constants[1];
                                                errorMsgBytes2[constants[61]] = (byte) constants[46];
                                                errorMsgBytes2[constants[62]] = (byte) constants[1];
                                                errorMsgBytes2[constants[63]] = (byte) constants[53];
                                                errorMsgBytes2[constants[64]] = (byte) constants[1];
                                                errorMsgBytes2[constants[65]] = (byte) constants[66];
                                                errorMsgBytes2[constants[67]] = (byte) constants[1];
                                                errorMsgBytes2[constants[68]] = (byte) constants[69];
                                                errorMsgBytes2[constants[41]] = (byte) constants[1];
                                                errorMsgBytes2[constants[70]] = (byte) constants[71];
                                                errorMsgBytes2[constants[12]] = (byte) constants[1];
                                                errorMsgBytes2[constants[72]] = (byte) constants[66];
                                                errorMsgBytes2[constants[73]] = (byte) constants[1];
                                                errorMsgBytes2[constants[3]] = (byte) constants[69];
                                                String errorMsg = StringCipher.packChars(errorMsgBytes2);
                                                GameScreen3.showTimedNotice(errorMsg);
                                          }
                                    } else {
                                          // Если не авторизованы, выводим уведомление со следующей строкой ответа
                                          GameScreen3.showTimedNotice(reader.readLine());
                                    }
                              }
                        } catch (Exception e) {
                              // Выводим ошибку, если не удалось подключиться или обработать ответ
                              e.printStackTrace();
                              // This catch is reached on connection failures, a missing or
                              // malformed reply, and errors outside the item parse. The exception
                              // goes only to the stack trace; the user sees a fixed notice, and
                              // the loop then retries.
                              byte[] errorMessageBytes = new byte[constants[28]];
                              errorMessageBytes[constants[1]] = (byte) constants[1];
                              errorMessageBytes[constants[2]] = (byte) constants[74];
                              errorMessageBytes[constants[4]] = (byte) constants[1];
                              errorMessageBytes[constants[5]] = (byte) constants[52];
                              errorMessageBytes[constants[7]] = (byte) constants[1];
                              errorMessageBytes[constants[8]] = (byte) constants[75];
                              errorMessageBytes[constants[10]] = (byte) constants[1];
                              errorMessageBytes[constants[11]] = (byte) constants[51];
                              errorMessageBytes[constants[13]] = (byte) constants[1];
                              errorMessageBytes[constants[14]] = (byte) constants[76];
                              errorMessageBytes[constants[16]] = (byte) constants[1];
                              errorMessageBytes[constants[17]] = (byte) constants[46];
                              errorMessageBytes[constants[19]] = (byte) constants[1];
                              errorMessageBytes[constants[20]] = (byte) constants[77];
                              errorMessageBytes[constants[22]] = (byte) constants[1];
                              errorMessageBytes[constants[23]] = (byte) constants[52];
                              errorMessageBytes[constants[24]] = (byte) constants[0];
                              errorMessageBytes[constants[25]] = (byte) constants[78];
                              errorMessageBytes[constants[26]] = (byte) constants[1];
                              errorMessageBytes[constants[27]] = (byte) constants[46];
                              errorMessageBytes[constants[29]] = (byte) constants[1];
                              errorMessageBytes[constants[30]] = (byte) constants[79];
                              errorMessageBytes[constants[32]] = (byte) constants[0];
                              errorMessageBytes[constants[33]] = (byte) constants[80];
                              errorMessageBytes[constants[34]] = (byte) constants[1];
                              errorMessageBytes[constants[35]] = (byte) constants[77];
                              errorMessageBytes[constants[36]] = (byte) constants[1];
                              errorMessageBytes[constants[37]] = (byte) constants[46];
                              errorMessageBytes[constants[38]] = (byte) constants[1];
                              errorMessageBytes[constants[39]] = (byte) constants[51];
                              errorMessageBytes[constants[0]] = (byte) constants[0];
                              errorMessageBytes[constants[54]] = (byte) constants[81];
                              errorMessageBytes[constants[46]] = (byte) constants[1];
                              errorMessageBytes[constants[56]] = (byte) constants[45];
                              errorMessageBytes[constants[58]] = (byte) constants[1];
                              errorMessageBytes[constants[59]] = (byte) constants[46];
                              errorMessageBytes[constants[60]] = (byte) constants[1];
                              errorMessageBytes[constants[61]] = (byte) constants[77];
                              errorMessageBytes[constants[62]] = (byte) constants[0];
                              errorMessageBytes[constants[63]] = (byte) constants[82];
                              errorMessageBytes[constants[64]] = (byte) constants[1];
                              errorMessageBytes[constants[65]] = (byte) constants[45];
                              errorMessageBytes[constants[67]] = (byte) constants[1];
                              errorMessageBytes[constants[68]] = (byte) constants[46];
                              errorMessageBytes[constants[41]] = (byte) constants[1];
                              errorMessageBytes[constants[70]] = (byte) constants[53];
                              errorMessageBytes[constants[12]] = (byte) constants[1];
                              errorMessageBytes[constants[72]] = (byte) constants[66];
                              errorMessageBytes[constants[73]] = (byte) constants[1];
                              errorMessageBytes[constants[3]] = (byte) constants[69];
                              errorMessageBytes[constants[6]] = (byte) constants[1];
                              errorMessageBytes[constants[9]] = (byte) constants[71];
                              errorMessageBytes[constants[83]] = (byte) constants[1];
                              errorMessageBytes[constants[15]] = (byte) constants[66];
                              errorMessageBytes[constants[18]] = (byte) constants[1];
                              errorMessageBytes[constants[21]] = (byte) constants[69];
                              String errorMessage = StringCipher.packChars(errorMessageBytes);
                              GameScreen3.showTimedNotice(errorMessage);
                        }
                  } catch (Exception e) {
                        // Игнорируем ошибки и переходим к следующей попытке
                        continue;
                  }
            }
      }


      private static void initConstants6() {
            // The highest index used by connect() is 83, hence 84 slots.
            constants = new int[84];
            constants[0] = (0x83 ^ 0x8c) << 1;
            // 6 & ~6 is 0. It serves as the starting index of every loop and, through != 0, as
            // false.
            constants[1] = 3 << 1 & (3 << 1 ^ -1);
            // This is 1 and serves, through != 0, as true for autoflush and helloSent.
            constants[2] = 1;
            constants[3] = (0xb8 ^ 0xa5) << 1 ^ (0x48 ^ 0x43);
            // 1 << 1 is 2. It is the length of each two-byte delimiter array and the index of the
            // weight field.
            constants[4] = 1 << 1;
            constants[5] = 3;
            constants[6] = (0x24 ^ 0x3d) << 1;
            constants[7] = 1 << (1 << 1);
            constants[8] = (0xbb ^ 0xaa) << 3 ^ 57 + 107 - 31 + 8;
            constants[9] = 4 ^ 0x37;
            constants[10] = 3 << 1;
            constants[11] = 0x53 ^ 0x54;
            constants[12] = (0x8a ^ 0x9d) << 1;
            constants[13] = 1 << 3;
            constants[14] = 0x1d ^ 0x14;
            constants[15] = 0xae ^ 0x9b;
            constants[16] = (0x79 ^ 0x7c) << 1;
            constants[17] = 83 + 109 - 182 + 191 ^ (0xa7 ^ 0xc6) << 1;
            constants[18] = ((0x14 ^ 0x33) << 1 ^ (0x7d ^ 0x28)) << 1;
            constants[19] = 3 << (1 << 1);
            constants[20] = (0x33 ^ 0x3e) << (1 << 1) ^ (0x3b ^ 2);
            constants[21] = 0xbb ^ 0xa8 ^ (0xb3 ^ 0xba) << (1 << 1);
            constants[22] = (0x6a ^ 0x6d) << 1;
            constants[23] = (0x56 ^ 0x45) << 1 ^ (0xa8 ^ 0x81);
            constants[24] = 1 << (1 << (1 << 1));
            constants[25] = (0x51 ^ 0x1a) << 1 ^ 62 + 15 - -6 + 52;
            constants[26] = (0x48 ^ 0x41) << 1;
            constants[27] = 0xa ^ 0x19;
            constants[28] = (0xaf ^ 0xa8) << 3;
            constants[29] = ((0x89 ^ 0x80) << 1 ^ (0x8f ^ 0x98)) << (1 << 1);
            constants[30] = 0xe8 ^ 0xc7 ^ (0xd9 ^ 0xc4) << 1;
            constants[31] = 0x85 ^ 0xb0 ^ 3 << (1 << 1);
            constants[32] = (0x66 ^ 0x6d) << 1;
            constants[33] = 0x78 ^ 0x6f;
            constants[34] = 3 << 3;
            constants[35] = 0xc5 ^ 0xa0 ^ (0x54 ^ 0x4b) << (1 << 1);
            constants[36] = (0x21 ^ 0x2c) << 1;
            constants[37] = (0xdc ^ 0xb3) << 1 ^ 182 + 52 - 50 + 13;
            constants[38] = (0x99 ^ 0x94 ^ (0x75 ^ 0x70) << 1) << (1 << 1);
            constants[39] = 0x5b ^ 0x46;
            constants[40] = 1781 + 253 - 1272 + 2571 << 1;
            constants[41] = ((0x8e ^ 0x99) << 1 ^ (0xb1 ^ 0x94)) << (1 << 1);
            constants[42] = (0xd ^ 0x10) << 1;
            constants[43] = ((0xe ^ 0xb) << (0xa8 ^ 0xad) ^ 50 + 74 - 15 + 70) << (1 << 1);
            constants[44] = -((0xb0 ^ 0xbf) << (1 << 1) ^ (7 ^ 0x12));
            constants[45] = (0x86 ^ 0xad) << 1 ^ (0x38 ^ 7);
            constants[46] = 1 << (0x57 ^ 0x66 ^ (0x59 ^ 0x54) << (1 << 1));
            constants[47] = ((0x84 ^ 0x8f) << 1 ^ (0xb3 ^ 0xbe)) << (1 << 1);
            constants[48] = 0xfc ^ 0x93;
            constants[49] = (0xc5 ^ 0xa4) << 1 ^ 46 + 5 - -77 + 35;
            constants[50] = ((5 ^ 0x54) << 1 ^ 179 + 155 - 157 + 10) << (1 << 1);
            constants[51] = ((0x64 ^ 0x57) << 1 ^ (0x58 ^ 9)) << 1;
            constants[52] = ((0x63 ^ 0x38) << 1 ^ 127 + 36 - 3 + 27) << 3;
            constants[53] = 8 + 94 - -32 + 49 ^ (0x79 ^ 0x48) << (1 << 1);
            constants[54] = 0x68 ^ 0x77;
            constants[55] = -(0xab ^ 0xb4);
            constants[56] = 0x23 ^ 2;
            constants[57] = (0x58 ^ 0x2b) << 1 ^ 13 + 55 - -63 + 2;
            constants[58] = (0xc3 ^ 0x96 ^ (0x60 ^ 0x71) << (1 << 1)) << 1;
            constants[59] = 63 + 76 - 135 + 149 ^ (0xec ^ 0xb1) << 1;
            constants[60] = (0xa6 ^ 0xaf) << (1 << 1);
            constants[61] = 0x13 ^ 0x36;
            constants[62] = ((0x58 ^ 0x55) << 1 ^ (0x80 ^ 0x89)) << 1;
            constants[63] = (0x6e ^ 0x65) << 1 ^ (0x68 ^ 0x59);
            constants[64] = (0xa9 ^ 0xac) << 3;
            constants[65] = (0x2b ^ 0x3c) << 1 ^ (0x17 ^ 0x10);
            constants[66] = (0x43 ^ 0x5e) << 1 ^ (0x51 ^ 0xe);
            constants[67] = ((0x27 ^ 0x38) << (1 << 1) ^ (0xee ^ 0x87)) << 1;
            constants[68] = 0xb5 ^ 0x9e;
            constants[69] = (76 + 44 - 29 + 56 ^ (0xe ^ 0x5b) << 1) << 1;
            constants[70] = 0xe1 ^ 0x92 ^ (0x6f ^ 0x40) << 1;
            constants[71] = (0x2d ^ 0x16) << 1;
            constants[72] = (0x4f ^ 0xa) << 1 ^ 54 + 123 - 104 + 92;
            constants[73] = 3 << (1 << (1 << 1));
            constants[74] = 6 ^ 0x4d;
            constants[75] = -(0x8c ^ 0x93 ^ (0x7c ^ 0x6f));
            constants[76] = (0x28 ^ 0x11) << (1 << 1) ^ 13 + 52 - -66 + 0;
            constants[77] = (0xb0 ^ 0xad) << (1 << 1);
            constants[78] = -(0x83 ^ 0xbe);
            constants[79] = (0x85 ^ 0x9c) << 1 ^ (0xe2 ^ 0xbb);
            constants[80] = -(0xc1 ^ 0x94 ^ (0x8c ^ 0x89) << (1 << 1));
            constants[81] = -((0x4f ^ 0x16) << 1 ^ 75 + 35 - -6 + 41);
            constants[82] = -((0x33 ^ 0x2a) << (1 << 1) ^ (0x14 ^ 0x55));
            constants[83] = (0x3e ^ 0x33) << (1 << 1);
      }
    
      /**
       * The loops write !isAtLeast(i, n), which runs while i < n.
       */
      private static boolean isAtLeast(int value, int limit) {
            return value >= limit;
      }
    
      private static boolean isNonZero(int value) {
            return value != 0;
      }
    
      /**
       * isZero8(flag ? 1 : 0) is true when flag is false.
       */
      private static boolean isZero8(int value) {
            return value == 0;
      }
    
      /**
       * This resets all static state. Afterwards connect() returns immediately because ready is
       * false. Since constants and messages are null, cinitclone() must run again before ready is
       * set true.
       */
      public static void clears() {
            ready = false;
            authenticated4 = false;
            messages = null;
            helloSent = false;
            constants = null;
      }
}
