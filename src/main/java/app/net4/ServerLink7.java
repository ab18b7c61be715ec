package app.net4;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

public class ServerLink7 extends BaseTask {

	public static boolean ready;

	private long lastSendTime;

	public static boolean phaseA;
	public static boolean phaseB;
	public static boolean phaseC;
	public static boolean phaseD;
	public static boolean phaseE;
	public static boolean phaseF;
	public static boolean queued;
	public static boolean sent;
	public static boolean notified;
	public static boolean stopped;
	public static boolean handshakeDone;
	public static ElementList pending;
	public static boolean connected;

	public static int getPlatformId() {
		if (intAtLeast(GameState.getInstance().level, constants[1]) && intAtMost(GameState.getInstance().level, constants[2])) {
			return constants[3];
		}
		if (intAtLeast(GameState.getInstance().level, constants[4]) && intAtMost(GameState.getInstance().level, constants[5])) {
			return constants[6];
		}
		if (intAtLeast(GameState.getInstance().level, constants[7]) && intAtMost(GameState.getInstance().level, constants[8])) {
			return constants[9];
		}
		if (intAtLeast(GameState.getInstance().level, constants[10]) && intAtMost(GameState.getInstance().level, constants[11])) {
			return constants[12];
		}
		if (intAtLeast(GameState.getInstance().level, constants[13]) && intAtMost(GameState.getInstance().level, constants[14])) {
			return constants[15];
		}
		if (intAtLeast(GameState.getInstance().level, constants[16])) {
			return constants[17];
		}
		return constants[18];
	}

	public static String getPlatformName() {
		if (intAtLeast(GameState.getInstance().level, constants[1]) && intAtMost(GameState.getInstance().level, constants[2])) {
			return StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[62]});
		}
		if (intAtLeast(GameState.getInstance().level, constants[4]) && intAtMost(GameState.getInstance().level, constants[5])) {
			return StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[63], (byte) constants[0], (byte) constants[62]});
		}
		if (intAtLeast(GameState.getInstance().level, constants[7]) && intAtMost(GameState.getInstance().level, constants[8])) {
			return StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[62]});
		}
		if (intAtLeast(GameState.getInstance().level, constants[10]) && intAtMost(GameState.getInstance().level, constants[11])) {
			return StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[64], (byte) constants[0], (byte) constants[62]});
		}
		if (intAtLeast(GameState.getInstance().level, constants[13]) && intAtMost(GameState.getInstance().level, constants[14])) {
			return StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[65], (byte) constants[0], (byte) constants[62]});
		}
		if (intAtLeast(GameState.getInstance().level, constants[16])) {
			return StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[62]});
		}
		return "";
	}

	public static int getTimeZoneField(int i) {
		Calendar gc = Calendar.getInstance();
		gc.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode(new byte[]{(byte) constants[0],
				(byte) constants[21], (byte) constants[0],
				(byte) constants[24], (byte) constants[0],
				(byte) constants[9], (byte) constants[0],
				(byte) constants[29], (byte) constants[0],
				(byte) constants[32], (byte) constants[0],
				(byte) constants[35], (byte) constants[0],
				(byte) constants[38], (byte) constants[0],
				(byte) constants[41], (byte) constants[0],
				(byte) constants[44], (byte) constants[0],
				(byte) constants[47], (byte) constants[0],
				(byte) constants[9], (byte) constants[0],
				(byte) constants[41], (byte) constants[0],
				(byte) constants[54], (byte) constants[0],
				(byte) constants[9], (byte) constants[0],
				(byte) constants[59], (byte) constants[0],
				(byte) constants[47]})));
		return gc.get(i);
	}

	public void initState() {
		super.reset();
		mapId = getPlatformId();
		mapName = Settings.getMapName(getPlatformId());
		zoneId = constants[67];
		ready = (constants[0] != 0);

		phaseA = (constants[0] != 0);
		phaseB = (constants[0] != 0);
		phaseC = (constants[0] != 0);
		phaseD = (constants[0] != 0);
		phaseE = (constants[0] != 0);
		phaseF = (constants[0] != 0);
		if (isNonZero(notified ? 1 : 0)) {
			notified = (constants[0] != 0);
		}
	}

	@Override
	protected void runTick() {
		if (isNonZero(isBlocked(GameState.getInstance()) ? 1 : 0)) {
			setActive(constants[0] != 0);
			return;
		}

		if (intGreater(World.players.size(), constants[20])) {
			boolean skip = (intNotEquals(getPlatformId(), constants[12]))
					&& isNonZero(ConfigForm.stayInZone ? 1 : 0);
			if (!skip) {
				SocketClient.getInstance().changeZone();
			}
		}

		if (isNonZero(ConfigForm.autoPick ? 1 : 0)) {
			pickItems();
		}

		if (intEquals(getPlatformId(), constants[17])) {
			if (isZero(ConfigForm.eventDisabled ? 1 : 0)) {
				updateStages();
			}
		} else if (intEquals(Settings.currentMapId, mapId)) {
			interact(constants[18], locate(GameState.spotX, GameState.spotY, GameState.spotMap), constants[0] != 0);
		} else {
			goTo(mapId, zoneId, constants[18], constants[18]);
		}
	}

	// Walks through the three event stages in order, resetting them when the progress counter is empty.
	private void updateStages() {
		int hour = getTimeZoneField(constants[34]);
		int minute = getTimeZoneField(constants[36]);

		if (intEquals(Settings.currentMapId, constants[17])
				|| intEquals(Settings.currentMapId, constants[68])
				|| intEquals(Settings.currentMapId, constants[69])) {

			if (isZero(GameState.progress)) {
				if (!isZero(phaseA ? 1 : 0) || !isZero(phaseB ? 1 : 0) || !isZero(phaseC ? 1 : 0)
						|| !isZero(phaseD ? 1 : 0) || !isZero(phaseE ? 1 : 0) || isNonZero(phaseF ? 1 : 0)) {
					phaseA = (constants[0] != 0);
					phaseB = (constants[0] != 0);
					phaseC = (constants[0] != 0);
					phaseD = (constants[0] != 0);
					phaseE = (constants[0] != 0);
					phaseF = (constants[0] != 0);
					mapId = constants[17];
				}
			}
		}

		if (isZero(phaseA ? 1 : 0) && isZero(phaseB ? 1 : 0) && isZero(phaseC ? 1 : 0)) {
			if (intEquals(Settings.currentMapId, constants[17])) {
				if (isZero(hasActiveTarget() ? 1 : 0) && isNonZero(phaseD ? 1 : 0)) {
					phaseA = (constants[20] != 0);
					SocketFactory.pause(250L);
				} else if (isZero(phaseD ? 1 : 0) && isZero(hasActiveTarget() ? 1 : 0)) {
					interact(constants[70], constants[18], constants[0] != 0);
				} else if (isNonZero(hasActiveTarget() ? 1 : 0)) {
					phaseD = (constants[20] != 0);
					selectTarget();
				}
			} else {
				goTo(constants[17], constants[67], constants[18], constants[18]);
			}
		} else if (isNonZero(phaseA ? 1 : 0) && isZero(phaseB ? 1 : 0) && isZero(phaseC ? 1 : 0)) {
			if (intEquals(Settings.currentMapId, constants[68])) {
				if (isZero(hasActiveTarget() ? 1 : 0) && isNonZero(phaseE ? 1 : 0)) {
					phaseB = (constants[20] != 0);
					SocketFactory.pause(250L);
				} else if (isZero(phaseE ? 1 : 0) && isZero(hasActiveTarget() ? 1 : 0)) {
					interact(constants[71], constants[18], constants[0] != 0);
				} else if (isNonZero(hasActiveTarget() ? 1 : 0)) {
					phaseE = (constants[20] != 0);
					selectTarget();
				}
			} else {
				goTo(constants[68], constants[67], constants[18], constants[18]);
			}
		} else if (isNonZero(phaseA ? 1 : 0) && isNonZero(phaseB ? 1 : 0) && isZero(phaseC ? 1 : 0)) {
			if (intEquals(Settings.currentMapId, constants[69])) {
				if (isNonZero(phaseF ? 1 : 0) && isZero(hasActiveTarget() ? 1 : 0)) {
					phaseC = (constants[20] != 0);
					SocketFactory.pause(250L);
					return;
				} else if (isZero(phaseF ? 1 : 0) && isZero(hasActiveTarget() ? 1 : 0)) {
					if ((intNotEquals(hour, ConfigForm.eventHour))
							&& (!intEquals(hour, ConfigForm.eventHour + constants[20]) || !intLess(minute, ConfigForm.eventMinute))) {
						interact(constants[73], constants[18], constants[0] != 0);
					} else if (intLess(GameState.progress, constants[72])) {
						interact(constants[73], constants[18], constants[0] != 0);
						return;
					} else if (isNonNegative(compareLong(System.currentTimeMillis() - lastSendTime, 30_000L))) {
						CommandRunner.sendCommand(
								StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[74], (byte) constants[0],
										(byte) constants[38], (byte) constants[0], (byte) constants[59],
										(byte) constants[0], (byte) constants[75], (byte) constants[0],
										(byte) constants[19], (byte) constants[0], (byte) constants[61],
										(byte) constants[0], (byte) constants[19], (byte) constants[0],
										(byte) constants[76], (byte) constants[0], (byte) constants[38],
										(byte) constants[0], (byte) constants[24], (byte) constants[0],
										(byte) constants[24], (byte) constants[0], (byte) constants[77],
										(byte) constants[0], (byte) constants[77]}));
						lastSendTime = System.currentTimeMillis();
						flushPending();
						finishPending();
					}
				}
				if (isNonZero(hasActiveTarget() ? 1 : 0)) {
					phaseF = (constants[20] != 0);
					selectTarget();
				}
			} else {
				goTo(constants[69], constants[67], constants[18], constants[18]);
			}
		} else if (isNonZero(phaseA ? 1 : 0) && isNonZero(phaseB ? 1 : 0) && isNonZero(phaseC ? 1 : 0)) {
			if (intNotEquals(Settings.currentMapId, constants[17])
					&& intNotEquals(Settings.currentMapId, constants[68])
					&& intNotEquals(Settings.currentMapId, constants[69])) {
				goTo(constants[17], constants[67], constants[18], constants[18]);
			} else if (isNonNegative(compareLong(System.currentTimeMillis() - lastSendTime, 30_000L))) {
				CommandRunner.sendCommand(
						StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[74], (byte) constants[0],
								(byte) constants[38], (byte) constants[0], (byte) constants[59],
								(byte) constants[0], (byte) constants[75], (byte) constants[0],
								(byte) constants[19], (byte) constants[0], (byte) constants[61],
								(byte) constants[0], (byte) constants[19], (byte) constants[0],
								(byte) constants[76], (byte) constants[0], (byte) constants[38],
								(byte) constants[0], (byte) constants[24], (byte) constants[0],
								(byte) constants[24]}));
				lastSendTime = System.currentTimeMillis();
				flushPending();
				finishPending();
			}
		}
	}

	public static void flushPending() {
		int hour = getTimeZoneField(constants[34]);
		int minute = getTimeZoneField(constants[36]);
		if (isNonZero(queued ? 1 : 0) && isZero(sent ? 1 : 0)) {
			if (intEquals(hour, ConfigForm.eventHour + constants[20])
					&& intEquals(minute, constants[20])) {
				ElementList list = new ElementList();
				list.addElement(GameState.getInstance());
				SocketClient.getInstance().send(new ElementList(), list, constants[22]);
				queued = (constants[0] != 0);
				CommandRunner.reset();
			}
		}
	}

	public static void finishPending() {
		if (isNonZero(sent ? 1 : 0) && isZero(queued ? 1 : 0)) {
			CommandRunner.reset();
			SocketFactory.pause(1000L);
			SocketFactory.restart();
			sent = (constants[0] != 0);
		}
	}

	public static boolean hasActiveTarget() {
		for (int i = constants[0]; !intAtLeast(i, World.targets.size()); ++i) {
			ConnectionSession session = (ConnectionSession) World.targets.elementAt(i);
			if (intEquals(session.info.kind, constants[46])) {
				return constants[20] != 0;
			}
		}
		return constants[0] != 0;
	}

	public static void selectTarget() {
		int best = constants[24];
		ConnectionSession bestSession = null;
		GameState self = GameState.getInstance();
		for (int i = constants[0]; !intAtLeast(i, World.targets.size()); ++i) {
			ConnectionSession candidate = (ConnectionSession) World.targets.elementAt(i);
			int d = squaredDistanceRoot(self.posX, self.posY, candidate.x, candidate.y);
			boolean better = !intNotEquals(best, constants[18]) || intLess(d, best);
			if (!better) {
				continue;
			}
			boolean hostile = isNonZero(CommandRunner.canUse(candidate.info) ? 1 : 0);
			boolean observerLock = intEquals(self.task.step, constants[20])
					&& intEquals(candidate.info.templateId, constants[78]);
			if (!hostile && !observerLock) {
				continue;
			}
			if (intAtMost(CommandRunner.getMode(), constants[22])
					&& intNotEquals(candidate.info.kind, constants[46])
					&& !(isNonZero(candidate.info.special ? 1 : 0)
					&& isNonZero(CommandRunner.isAllowed(candidate.info.templateId) ? 1 : 0))) {
				continue;
			}
			best = d;
			bestSession = candidate;
		}
		if (isNotNull(bestSession)) {
			SocketClient.getInstance().attack(bestSession.id);
		}
	}

	// Integer square root of the squared distance, by Newton's method.
	public static int squaredDistanceRoot(int x, int y, int cell, int z) {
		int v = (x - cell) * (x - cell) + (y - z) * (y - z);
		if (isNonPositive(v)) {
			return constants[0];
		}
		int t = (v + constants[20]) / constants[22];
		int last;
		do {
			last = t;
			t = t / constants[22] + v / (t << constants[20]);
		} while (!intAtMost(Math.abs(last - t), constants[20]));
		return t;
	}

	// Polls the server until it delivers the entry table.
	public static void pollLoop() {
		while (!isZero(stopped ? 1 : 0)) {
			try {
				if (isZero(connected ? 1 : 0)) {
					MainCanvas.showLoadingScreen();
				}
				Thread.sleep(3_120L);
				String host = StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[5],
						(byte) constants[0], (byte) constants[7], (byte) constants[0], (byte) constants[61],
						(byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[62],
						(byte) constants[0], (byte) constants[64], (byte) constants[0], (byte) constants[65],
						(byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[65],
						(byte) constants[0], (byte) constants[80], (byte) constants[0], (byte) constants[66],
						(byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[7],
						(byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[5]});
				int port = constants[81];
				try (Socket socket = SocketFactory.connect(host, port)) {
					PrintWriter pw = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),
							StandardCharsets.UTF_8), constants[20] != 0);
					BufferedReader br = new BufferedReader(
							new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					if (isZero(handshakeDone ? 1 : 0)) {
						pw.println(LoginScreen2.authKey);
						connected = (constants[20] != 0);
					}
					String line = br.readLine().trim();
					handshakeDone = line.equals(StringDecoder.decode(new byte[]{(byte) constants[0],
							(byte) constants[5]}));
					if (isNonZero(handshakeDone ? 1 : 0)) {
						String name = br.readLine();
						int n = Integer.parseInt(br.readLine());
						StringBuffer blob = new StringBuffer();
						for (int i = constants[0]; !intAtLeast(i, n); ++i) {
							blob.append(br.readLine()).append(StringDecoder.decode(
									new byte[]{(byte) constants[0], (byte) constants[33]}));
						}
						String version = br.readLine();
						LoadingScreen.lines.addElement(name);
						LoadingScreen.lines.addElement(blob.toString());
						LoadingScreen.lines.addElement(version);
						String mapsLine = br.readLine();
						String playersLine = br.readLine();
						String[] players = CommandRunner.split(playersLine,
								StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[82]}));
						for (int p = constants[0]; !intAtLeast(p, players.length); ++p) {
							pending.addElement(players[p].trim());
						}
						MainCanvas.activeForm = null;
						try {
							String[] maps = CommandRunner.split(mapsLine,
									StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[82]}));
							MainMidlet.keys = new String[maps.length];
							MainMidlet.values = new String[maps.length];
							MainMidlet.weights = new short[maps.length];
							MainMidlet.kinds = new byte[maps.length];
							MainMidlet.indexes = new int[maps.length];
							for (int j = constants[0]; !intAtLeast(j, maps.length); ++j) {
								String[] f = CommandRunner.split(maps[j].trim(),
										StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[83]}));
								MainMidlet.keys[j] = f[constants[0]];
								MainMidlet.values[j] = f[constants[20]];
								MainMidlet.weights[j] = Short.parseShort(f[constants[22]]);
								MainMidlet.kinds[j] = Byte.parseByte(f[constants[23]]);
								MainMidlet.indexes[j] = j;
							}
							MainMidlet.applyEntries();
							RecordStoreSync.deleteAll();
							MainCanvas.refresh();
							MainCanvas.menuScene.reload();
							stopped = (constants[0] != 0);
						} catch (Exception ex) {
							MainCanvas.showMessage(StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[84],
									(byte) constants[1], (byte) constants[85], (byte) constants[0], (byte) constants[9],
									(byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[86],
									(byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[29],
									(byte) constants[0], (byte) constants[87], (byte) constants[0], (byte) constants[19],
									(byte) constants[0], (byte) constants[87], (byte) constants[0], (byte) constants[29],
									(byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[47],
									(byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[24],
									(byte) constants[0], (byte) constants[88], (byte) constants[0], (byte) constants[89],
									(byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[19],
									(byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[96],
									(byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[100],
									(byte) constants[0], (byte) constants[96], (byte) constants[0], (byte) constants[12]}));
						}
					} else {
						MainCanvas.showMessage(br.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					MainCanvas.showMessage(StringDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[102],
							(byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[103],
							(byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[75],
							(byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[104],
							(byte) constants[0], (byte) constants[47], (byte) constants[1], (byte) constants[105],
							(byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[106],
							(byte) constants[1], (byte) constants[107], (byte) constants[0], (byte) constants[104],
							(byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[59],
							(byte) constants[1], (byte) constants[108], (byte) constants[0], (byte) constants[9],
							(byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[104],
							(byte) constants[1], (byte) constants[109], (byte) constants[0], (byte) constants[9],
							(byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[24],
							(byte) constants[0], (byte) constants[96], (byte) constants[0], (byte) constants[12],
							(byte) constants[0], (byte) constants[100], (byte) constants[0], (byte) constants[96],
							(byte) constants[0], (byte) constants[12]}));
				}
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public String toString() {
		String identifier = StringDecoder.decode(new byte[]{(byte) constants[0],
				(byte) constants[21], (byte) constants[0],
				(byte) constants[110], (byte) constants[0],
				(byte) constants[104], (byte) constants[0],
				(byte) constants[38], (byte) constants[0],
				(byte) constants[19], (byte) constants[0],
				(byte) constants[47], (byte) constants[0],
				(byte) constants[29], (byte) constants[0],
				(byte) constants[59], (byte) constants[0],
				(byte) constants[75], (byte) constants[0],
				(byte) constants[19], (byte) constants[20],
				(byte) constants[43], (byte) constants[1],
				(byte) constants[111], (byte) constants[0],
				(byte) constants[59], (byte) constants[0],
				(byte) constants[75], (byte) constants[0],
				(byte) constants[19]});
		return String.valueOf(new StringBuilder(identifier).append(getPlatformName()));
	}

	private static void intConstants() {
		constants = new int[]{
				// 0
				((0x64 ^ 0x69) << " ".length() ^ (0x49 ^ 0x5e))
						& (0x47 ^ 0x2a ^ "   ".length() << (0x1d ^ 0x18) ^ -" ".length()),
				// 1
				(0xde ^ 0xb9 ^ (0x3c ^ 0x31) << "   ".length()) << " ".length(),
				// 2
				0x78 ^ 0x5f,
				// 3
				0xb ^ 0x70 ^ " ".length() << (0x95 ^ 0x90),
				// 4
				(3 ^ 6) << "   ".length(),
				// 5
				34 + 51 - 44 + 124 ^ (0x6b ^ 0x4e) << (" ".length() << " ".length()),
				// 6
				(0xa2 ^ 0x8d) << " ".length(),
				// 7
				(0x47 ^ 0x7c ^ (6 ^ 0x17) << " ".length()) << " ".length(),
				// 8
				(0x31 ^ 0x38) << (" ".length() << (" ".length() << " ".length())) ^ 51 + 75 - 90 + 135,
				// 9
				0x12 ^ 0x7b,
				// 10
				(0x31 ^ 0x40 ^ (0x68 ^ 0x57) << " ".length()) << (" ".length() << " ".length()),
				// 11
				0x29 ^ 0x6c,
				// 12
				(0xb0 ^ 0x89) << " ".length(),
				// 13
				(82 + 23 - 98 + 144 ^ (0x58 ^ 0x75) << (" ".length() << " ".length())) << " ".length(),
				// 14
				(0xf7 ^ 0x8c) << " ".length() ^ 46 + 53 - 46 + 122,
				// 15
				0xc7 ^ 0xae ^ (0x8c ^ 0x89) << (" ".length() << " ".length()),
				// 16
				(0xd3 ^ 0x8e ^ (0x86 ^ 0x81) << (" ".length() << (" ".length() << " ".length()))) << " ".length(),
				// 17
				(0x7f ^ 0x16) + (1 ^ 0x40) - ((0x13 ^ 8) << " ".length()) + (0x79 ^ 0x50),
				// 18
				-" ".length(),
				// 19
				" ".length() << ((0x55 ^ 0x72) << " ".length() ^ (0x3d ^ 0x76)),
				// 20
				" ".length(),
				// 21
				0x83 ^ 0xc2,
				// 22
				" ".length() << " ".length(),
				// 23
				"   ".length(),
				// 24
				135 + 178 - 129 + 67 ^ (0x69 ^ 0x78) << "   ".length(),
				// 25
				" ".length() << (" ".length() << " ".length()),
				// 26
				0x9a ^ 0x9f,
				// 27
				"   ".length() << " ".length(),
				// 28
				0x58 ^ 0x47 ^ "   ".length() << "   ".length(),
				// 29
				0x35 ^ 0x4c ^ "   ".length() << "   ".length(),
				// 30
				" ".length() << "   ".length(),
				// 31
				0xa8 ^ 0xa1,
				// 32
				" ".length() << "   ".length() ^ (0xa2 ^ 0x85),
				// 33
				(0x63 ^ 0x66) << " ".length(),
				// 34
				0x7d ^ 0x10 ^ (0x7c ^ 0x4f) << " ".length(),
				// 35
				(0xb1 ^ 0xb8) << "   ".length(),
				// 36
				"   ".length() << (" ".length() << " ".length()),
				// 37
				117 + 113 - 82 + 5 ^ (0x2c ^ 9) << (" ".length() << " ".length()),
				// 38
				0x54 ^ 0x3b,
				// 39
				(0xd ^ 0x28 ^ (0xb5 ^ 0xa4) << " ".length()) << " ".length(),
				// 40
				0x26 ^ 0x29,
				// 41
				0xd6 ^ 0x89,
				// 42
				" ".length() << (" ".length() << (" ".length() << " ".length())),
				// 43
				0xa4 ^ 0xb5,
				// 44
				0x47 ^ 0x14 ^ " ".length() << (" ".length() << (" ".length() << " ".length())),
				// 45
				((0x91 ^ 0xc4) << " ".length() ^ 117 + 61 - 42 + 27) << " ".length(),
				// 46
				0x50 ^ 0x43,
				// 47
				((4 ^ 3) << (" ".length() << (" ".length() << " ".length())) ^ (0xd5 ^ 0xa8)) << "   ".length(),
				// 48
				(0x90 ^ 0x95) << (" ".length() << " ".length()),
				// 49
				0x13 ^ 6,
				// 50
				(0xdf ^ 0xa2 ^ (0x4a ^ 0x71) << " ".length()) << " ".length(),
				// 51
				5 ^ 0x6c ^ (0xaf ^ 0x90) << " ".length(),
				// 52
				"   ".length() << "   ".length(),
				// 53
				0x37 ^ 0x2e,
				// 54
				(0x3f ^ 0x20) << (" ".length() << " ".length()) ^ (0xa9 ^ 0x98),
				// 55
				(0x90 ^ 0x9d) << " ".length(),
				// 56
				0xa2 ^ 0xb9,
				// 57
				((0xa0 ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ (0xe5 ^ 0x92))
						<< (" ".length() << " ".length()),
				// 58
				0x46 ^ 0x5b,
				// 59
				((0xef ^ 0xbe) << " ".length() ^ 118 + 31 - 141 + 141) << " ".length(),
				// 60
				66 + 5 - 17 + 89 ^ (0x11 ^ 0x18) << (" ".length() << (" ".length() << " ".length())),
				// 61
				0x40 ^ 0x79 ^ (0x9e ^ 0x9b) << " ".length(),
				// 62
				0x41 ^ 0x46 ^ (5 ^ 0x1c) << " ".length(),
				// 63
				(0x8a ^ 0x87) << (" ".length() << " ".length()),
				// 64
				(0x81 ^ 0x9a) << " ".length(),
				// 65
				4 ^ 0x33,
				// 66
				0x5d ^ 0x64,
				// 67
				-"  ".length(),
				// 68
				(0xf9 ^ 0xb6) << " ".length(),
				// 69
				145 + 78 - 183 + 119,
				// 70
				36 + 70 - 7 + 28 + ((0xaf ^ 0x92) << " ".length()) - (77 + 131 - 188 + 113) + (0xef ^ 0xbc),
				// 71
				((0x93 ^ 0xb4) << " ".length() ^ (0x7c ^ 0x2b)) << "   ".length(),
				// 72
				(0x59 ^ 0x44) << " ".length() ^ (4 ^ 3),
				// 73
				(147 + 124 - 164 + 56 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length(),
				// 74
				(116 + 55 - 71 + 75 ^ (0xa7 ^ 0x8e) << (" ".length() << " ".length())) << "   ".length(),
				// 75
				(0x88 ^ 0x81) << (" ".length() << " ".length()) ^ (0xc6 ^ 0x85),
				// 76
				(0x67 ^ 0x3c ^ (0x8a ^ 0xbf) << " ".length()) << " ".length(),
				// 77
				0xac ^ 0x8d,
				// 78
				(0x6e ^ 0x55 ^ (1 ^ 0x2a) << " ".length()) << " ".length(),
				// 79
				(2 ^ 0x55 ^ " ".length() << ("   ".length() << " ".length())) << " ".length(),
				// 80
				((0x85 ^ 0xaa) << (" ".length() << " ".length()) ^ 43 + 148 - 170 + 166) << "   ".length(),
				// 81
				835 + 2849 - 3406 + 3055 << " ".length(),
				// 82
				(0x9f ^ 0x94) << (" ".length() << " ".length()),
				// 83
				(0x80 ^ 0x9d) << " ".length(),
				// 84
				(151 + 166 - 225 + 81 ^ (0xf2 ^ 0xad) << " ".length()) << (" ".length() << " ".length()),
				// 85
				-((0x8d ^ 0x86) << " ".length() ^ (0x82 ^ 0xbd)),
				// 86
				(0x95 ^ 0x8e) << (" ".length() << " ".length()),
				// 87
				(77 + 169 - 172 + 101 ^ (0 ^ 0x5b) << " ".length()) << (" ".length() << " ".length()),
				// 88
				-((0x3f ^ 0x78) << " ".length() ^ 37 + 50 - 12 + 70),
				// 89
				(0x4a ^ 0x41) << (" ".length() << " ".length()) ^ (0x2a ^ 0x65),
				// 90
				(0xa1 ^ 0xb0) << " ".length(),
				// 91
				0x77 ^ 0x16 ^ (0x98 ^ 0xb9) << " ".length(),
				// 92
				(0xaa ^ 0xb5 ^ (0x27 ^ 0x2c) << " ".length()) << (" ".length() << " ".length()),
				// 93
				0x40 ^ 0x65 ^ (0x64 ^ 0x6b) & ~(0x53 ^ 0x5c),
				// 94
				(142 + 21 - 78 + 72 ^ (2 ^ 0x45) << " ".length()) << " ".length(),
				// 95
				0xaa ^ 0x83,
				// 96
				(0x91 ^ 0x86) << " ".length() ^ (0x24 ^ 0x6f),
				// 97
				(0x8f ^ 0x9a) << " ".length(),
				// 98
				0x6c ^ 0x63 ^ (3 ^ 0xa) << (" ".length() << " ".length()),
				// 99
				0x14 ^ 0x39,
				// 100
				(" ".length() << (" ".length() << " ".length()) ^ (0x5b ^ 0x64)) << " ".length(),
				// 101
				"   ".length() << (" ".length() << (" ".length() << " ".length())),
				// 102
				"   ".length() << (0xbe ^ 0xbb) ^ (1 ^ 0x2a),
				// 103
				-(0x13 ^ 0x1f),
				// 104
				(" ".length() << " ".length() ^ (0x88 ^ 0x97)) << (" ".length() << " ".length()),
				// 105
				-(0x97 ^ 0xaa),
				// 106
				0x23 ^ 0x48,
				// 107
				-((2 ^ 0x19) << " ".length() ^ (0xd3 ^ 0xa4)),
				// 108
				-(0x75 ^ 0x5a),
				// 109
				-(0x88 ^ 0xad),
				// 110
				0x38 ^ 0x4d,
				// 111
				-(0x1e ^ 0x39)
		};
	}


	public static void cinitclone() {
		intConstants();
		ready = (constants[0] != 0);
		pending = new ElementList();
	}

	private static int[] constants;

	private static boolean intEquals(int i, int i1) {
		return i == i1;
	}

	private static boolean intAtLeast(int i, int i1) {
		return i >= i1;
	}

	private static boolean intLess(int i, int i1) {
		return i < i1;
	}

	private static boolean intAtMost(int i, int i1) {
		return i <= i1;
	}

	private static boolean intGreater(int i, int i1) {
		return i > i1;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isNonNegative(int i) {
		return i >= 0;
	}

	private static boolean isNonPositive(int i) {
		return i <= 0;
	}

	private static boolean intNotEquals(int i, int i1) {
		return i != i1;
	}

	private static int compareLong(long l, long l1) {
		return l < l1 ? -1 : l == l1 ? 0 : 1;
	}

	public static void clears() {
		ready = false;
		phaseA = phaseB = phaseC = phaseD = phaseE = phaseF = false;
		queued = sent = notified = stopped = handshakeDone = false;
		pending = null;
		connected = false;
		constants = null;
	}

	static {
		Static.regClass(113);
		cinitclone();
	}

}
