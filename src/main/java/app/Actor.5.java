package app;

public final class Actor extends ServerLink12 {
    public static RemoteSession2[] sprites;
    public int anchorX;
    public int anchorY;
    public int posX;
    public int posY;
    public int facing = Actor.constants79[4];
    public int state;
    public int targetX;
    public int targetY;
    public int goalX;
    public int colliderX;
    public boolean facingLeft;
    public boolean alert;
    public boolean blocked2;
    public boolean active2;
    public boolean paused;
    public int typeId;
    public int speed;
    public int layer;
    public short dirMask;
    public boolean active3;
    private long lastTime = 0L;
    public boolean active = (Actor.constants79[4] != 0);

    private byte bobOffset;
    private int cycleIndex;
    private int frameIndex;
    private static int[] constants79;

    public final void draw(ScaledCanvas graphics) {
        if (isNonZero(this.isVisible() ? 1 : 0)) {
            int drawY = this.posY;

            // Some types bob up and down
            if (!isNotEqual(typeId, constants79[148]) ||
                !isNotEqual(typeId, constants79[149]) ||
                !isNotEqual(typeId, constants79[150]) ||
                isEqual2(typeId, constants79[151])) {
                bobOffset += constants79[4];
                if (isGreater(bobOffset, GameState.bobTable.length - constants79[4])) {
                    bobOffset = (byte)constants79[1];
                }
            }

            if (isGreater(bobOffset, constants79[54])) {
                drawY += GameState.bobTable[bobOffset];
            }

            RemoteSession2 result = Actor.sprites[typeId];

            if (!isZero88(active3 ? 1 : 0)) {
                this.goalX = constants79[41];
                colliderX = constants79[41];
            } else {
                if (isZero88(this.goalX))
                    this.goalX = ScaledCanvas.getImageWidth(result.images[constants79[1]]);
                if (isZero88(colliderX)) {
                    colliderX = ScaledCanvas.getImageHeight(result.images[constants79[1]]);
                }
            }

            paintLabels(graphics, this.posX, drawY, constants79[1]);

            try {
                int flipMode = isPositive(facing) ? constants79[1] : constants79[5];

                if (isEqual2(typeId, constants79[152]))
                    flipMode = constants79[1];

                if ((isNotEqual(typeId, constants79[63]) && !isEqual2(typeId, constants79[64]))
                        || !isEqual2(state, constants79[4])) {

                    if (isNonZero(active3 ? 1 : 0)) {
                        if (isNotNull(getCurrentLane().sequences)) {
                            if (isLess(typeId, constants79[147])) {
                                ServerSync3 sequence = getCurrentLane().sequences[frameIndex];
                                int ai2 = constants79[1];
                                while (!isGreaterOrEqual(ai2, sequence.shortTableA.length)) {
                                    RemoteSession2 sprite2 = getCurrentLane();
                                    short partIdx2 = sequence.byteTableC[ai2];
                                    ServerConnector part2 = sprite2.parts[partIdx2];
                                    if (isPositive(facing)) {
                                        graphics.drawSprite(getCurrentLane().images[constants79[1]],
                                            part2.tickCount, part2.pendingCount, part2.lastIndex, part2.flags,
                                            constants79[1],
                                            this.posX + (int)sequence.shortTableA[ai2],
                                            drawY + sequence.shortTableB[ai2] - constants79[4],
                                            constants79[21]);
                                    } else {
                                        graphics.drawSprite(getCurrentLane().images[constants79[1]],
                                            part2.tickCount, part2.pendingCount, part2.lastIndex, part2.flags,
                                            constants79[5],
                                            this.posX - (int)sequence.shortTableA[ai2],
                                            drawY + sequence.shortTableB[ai2] - constants79[4],
                                            constants79[25]);
                                    }
                                    ai2++;
                                }
                            } else {
                                Actor result2 = this;
                                try {
                                    if (isZero88(GameScreen3.shakeTimer % constants79[5])
                                            && isNotEqual(result2.state, constants79[3])) {
                                        result2.cycleIndex += constants79[4];
                                        if (isGreater(result2.cycleIndex, result2.getCurrentLane().order.length - constants79[4])) {
                                            result2.cycleIndex = constants79[1];
                                        }
                                        result2.frameIndex = result2.getCurrentLane().order[result2.cycleIndex];
                                    }

                                    ServerSync3 seq = result2.getCurrentLane().sequences[result2.frameIndex];
                                    int ai = constants79[1];
                                    while (!isGreaterOrEqual(ai, seq.shortTableA.length)) {
                                        if (isNonZero(seq.byteTableE[ai])) {
                                            RemoteSession2 sprite = result2.getCurrentLane();
                                            byte partIdx = seq.byteTableC[ai];
                                            ServerConnector part = sprite.parts[partIdx];
                                            int ax = part.tickCount;
                                            int ay = part.pendingCount;
                                            int aw = part.lastIndex;
                                            int ah = part.flags;
                                            int dx = seq.shortTableA[ai];
                                            short dy = seq.shortTableB[ai];

                                            if (isGreater(ax, result2.getCurrentLane().images[constants79[1]].getWidth()))
                                                ax = constants79[1];
                                            if (isGreater(ay, result2.getCurrentLane().images[constants79[1]].getHeight()))
                                                ay = constants79[1];
                                            if (isGreater(ax + aw, result2.getCurrentLane().images[constants79[1]].getWidth()))
                                                aw = result2.getCurrentLane().images[constants79[1]].getWidth() - ax;
                                            if (isGreater(ay + ah, result2.getCurrentLane().images[constants79[1]].getHeight()))
                                                ah = result2.getCurrentLane().images[constants79[1]].getHeight() - ay;

                                            byte flipByte = seq.byteTableD[ai];
                                            int dflip = isEqual2(flipByte, constants79[4]) ? constants79[5] : constants79[1];
                                            int figFlip = dflip;

                                            if (isEqual2(result2.facing, constants79[4])) {
                                                if (isEqual2(dflip, constants79[5])) {
                                                    figFlip = constants79[1];
                                                    dx = (int) dx + aw;
                                                } else {
                                                    figFlip = constants79[5];
                                                    dx = -((int)dx + aw);
                                                }
                                            }
                                            graphics.drawSprite(
                                                result2.getCurrentLane().images[constants79[1]],
                                                ax, ay, aw, ah, figFlip,
                                                result2.posX + (int)dx,
                                                result2.posY + (int)dy,
                                                constants79[1]);
                                        }
                                        ai++;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    System.err.println(String.valueOf(new StringBuilder(StringCipher.decode(""))
                                            .append(typeId)));
                                }
                                renderTilesFlipped(graphics);
                            }
                        }
                    } else if (isEqual2(typeId, constants79[55]) && isNotEqual(state, constants79[8])) {
                        graphics.drawSprite(result.images[frameIndex], constants79[1], constants79[1],
                            ScaledCanvas.getImageWidth(result.images[frameIndex]),
                            ScaledCanvas.getImageHeight(result.images[frameIndex]),
                            flipMode, this.posX, drawY, DrawAnchor.DEFAULT);
                    } else {
                        graphics.drawSprite(result.images[frameIndex], constants79[1], constants79[1],
                            ScaledCanvas.getImageWidth(result.images[frameIndex]),
                            ScaledCanvas.getImageHeight(result.images[frameIndex]),
                            flipMode, this.posX, drawY, DrawAnchor.DEFAULT);
                    }
                } else {
                    long elapsed = System.currentTimeMillis() - lastTime;
                    if (isNegative(compareLongValues(elapsed, 400L))) {
                        graphics.drawSprite(result.images[frameIndex], constants79[1], constants79[1],
                            ScaledCanvas.getImageWidth(result.images[frameIndex]),
                            ScaledCanvas.getImageHeight(result.images[frameIndex]),
                            flipMode, this.posX, drawY, DrawAnchor.DEFAULT);
                    } else if (isNegative(compareLongValues(elapsed, 800L))) {
                        graphics.drawSprite(result.images[frameIndex], constants79[1], constants79[1],
                            ScaledCanvas.getImageWidth(result.images[frameIndex]),
                            constants79[3] * ScaledCanvas.getImageHeight(result.images[frameIndex]) / constants79[6],
                            flipMode, this.posX, drawY, DrawAnchor.DEFAULT);
                    } else if (isNegative(compareLongValues(elapsed, 1200L))) {
                        graphics.drawSprite(result.images[frameIndex], constants79[1], constants79[1],
                            ScaledCanvas.getImageWidth(result.images[frameIndex]),
                            ScaledCanvas.getImageHeight(result.images[frameIndex]) / constants79[3],
                            flipMode, this.posX, drawY, DrawAnchor.DEFAULT);
                    }

                    if (isLess(GameScreen3.shakeTimer % constants79[8], constants79[5])) {
                        SpriteCache.drawFrame(graphics, constants79[153], this.posX, drawY, constants79[1], DrawAnchor.DEFAULT);
                    } else if (isLess(GameScreen3.shakeTimer % constants79[8], constants79[2])) {
                        SpriteCache.drawFrame(graphics, constants79[154], this.posX, drawY, constants79[1], DrawAnchor.DEFAULT);
                    } else if (isLess(GameScreen3.shakeTimer % constants79[8], constants79[7])) {
                        SpriteCache.drawFrame(graphics, constants79[155], this.posX, drawY, constants79[1], DrawAnchor.DEFAULT);
                    }
                }

                paint(graphics, this.posX, drawY, constants79[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            int barY = drawY;

            if (isNotNull(GameState.getInstance().screen) && isNonZero(GameState.getInstance().screen.equals(this) ? 1 : 0) && isNotEqual(state, constants79[4])) {
                // The actor selected on screen gets a health bar
                if (isNonZero(active3 ? 1 : 0)) {
                    int hpMax = this.anchorY;
                    if (isLess(this.anchorY, this.anchorX))
                        hpMax = this.anchorX;

                    long hpPct = (long) this.anchorX * 100L;
                    int pctInt = (int)(hpPct / hpMax);
                    int barWidth = this.goalX;
                    int barH = constants79[2];
                    if (!isNotEqual(this.dirMask, constants79[4])
                            || !isNotEqual(this.dirMask, constants79[5])
                            || !isNotEqual(this.dirMask, constants79[3])
                            || isNonZero(active3 ? 1 : 0)) {
                        barH = constants79[7];
                        barWidth += barWidth / constants79[5];
                    }

                    int barX = barWidth + 2;
                    int filledWidth = barX * pctInt / constants79[60];
                    if (isLess(filledWidth, constants79[5]))
                        filledWidth = constants79[5];

                    if (!isNotEqual(this.typeId, constants79[109]) || isEqual2(this.typeId, constants79[115])) {
                        barY = drawY - constants79[21];
                    }

                    if (!isNotEqual(this.typeId, constants79[94]) || !isNotEqual(this.typeId, constants79[121])) {
                        SpriteCache.drawFrame(graphics, constants79[157], this.posX, barY - colliderX, constants79[1], constants79[34]);
                    } else {
                        graphics.setColor(constants79[156]);
                        graphics.fillRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], barX, barH);
                        graphics.setColor(this.getBadgeOffset());
                        graphics.fillRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], filledWidth, barH);
                        graphics.setColor(constants79[1]);
                        graphics.drawRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], barX, barH);
                    }
                } else {
                    int hpMax = this.anchorY;
                    if (isLess(this.anchorY, this.anchorX))
                        hpMax = this.anchorX;

                    long hpPct = (long) this.anchorX * 100L;
                    int pctInt = (int)(hpPct / hpMax);
                    int barWidth = this.goalX;
                    if (isGreater(this.typeId, constants79[93])) {
                        barWidth = this.goalX / constants79[5];
                    }
                    int barH = constants79[2];
                    if (!isNotEqual(this.dirMask, constants79[4])
                            || !isNotEqual(this.dirMask, constants79[5])
                            || !isNotEqual(this.dirMask, constants79[3])
                            || isNonZero(active3 ? 1 : 0)) {
                        barH = constants79[7];
                        barWidth += barWidth / constants79[5];
                    }

                    int barX = barWidth + 2;
                    int filledWidth = barX * pctInt / constants79[60];
                    if (isLess(filledWidth, constants79[5]))
                        filledWidth = constants79[5];

                    if (!isNotEqual(this.typeId, constants79[109]) || isEqual2(this.typeId, constants79[115])) {
                        barY = drawY - constants79[21];
                    }

                    if (!isNotEqual(this.typeId, constants79[94]) || !isNotEqual(this.typeId, constants79[121])) {
                        SpriteCache.drawFrame(graphics, constants79[157], this.posX, barY - colliderX, constants79[1], constants79[34]);
                    } else {
                        graphics.setColor(constants79[156]);
                        graphics.fillRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], barX, barH);
                        graphics.setColor(this.getBadgeOffset());
                        graphics.fillRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], filledWidth, barH);
                        graphics.setColor(constants79[1]);
                        graphics.drawRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], barX, barH);
                    }
                }

                if (isPositive(dirMask)) {
                    if (isEqual2(dirMask, constants79[4])) {
                        BitmapFont.fontJ.drawTextShadowed(graphics, Labels.texts[dirMask], this.posX, barY - colliderX - constants79[27], constants79[5], BitmapFont.fontK);
                    } else if (isEqual2(dirMask, constants79[5])) {
                        BitmapFont.fontJ.drawTextShadowed(graphics, Labels.texts[dirMask], this.posX, barY - colliderX - constants79[27], constants79[5], BitmapFont.fontK);
                    } else if (isEqual2(dirMask, constants79[3])) {
                        BitmapFont.fontH.drawTextShadowed(graphics, Labels.texts[dirMask], this.posX, barY - colliderX - constants79[27], constants79[5], BitmapFont.fontK);
                    }
                    if (isNonZero(alert ? 1 : 0)) {
                        SpriteCache.drawFrame(graphics, constants79[158], this.posX, barY - colliderX - constants79[29], constants79[1], constants79[34]);
                    }
                } else if (isNonZero(alert ? 1 : 0)) {
                    SpriteCache.drawFrame(graphics, constants79[158], this.posX, barY - colliderX - constants79[16], constants79[1], constants79[34]);
                }
            } else if (isPositive(dirMask)) {
                if (isEqual2(dirMask, constants79[4])) {
                    BitmapFont.fontJ.drawTextShadowed(graphics, Labels.texts[dirMask], this.posX, drawY - colliderX - constants79[21], constants79[5], BitmapFont.fontK);
                } else if (isEqual2(dirMask, constants79[5])) {
                    BitmapFont.fontJ.drawTextShadowed(graphics, Labels.texts[dirMask], this.posX, drawY - colliderX - constants79[21], constants79[5], BitmapFont.fontK);
                } else if (isEqual2(dirMask, constants79[3])) {
                    BitmapFont.fontH.drawTextShadowed(graphics, Labels.texts[dirMask], this.posX, drawY - colliderX - constants79[21], constants79[5], BitmapFont.fontK);
                }
                if (isNonZero(alert ? 1 : 0)) {
                    SpriteCache.drawFrame(graphics, constants79[158], this.posX, drawY - colliderX - constants79[23], constants79[1], constants79[34]);
                }
            } else if (isNonZero(alert ? 1 : 0)) {
                SpriteCache.drawFrame(graphics, constants79[158], this.posX, drawY - colliderX - constants79[6], constants79[1], constants79[34]);
            }

            if (isNonZero(blocked2 ? 1 : 0)) {
                if (isZero88(GameScreen3.shakeTimer % constants79[5])) {
                    SpriteCache.drawFrame(graphics, constants79[159], this.posX, drawY - colliderX / constants79[5], constants79[1], constants79[3]);
                } else {
                    SpriteCache.drawFrame(graphics, constants79[160], this.posX, drawY - colliderX / constants79[5], constants79[1], constants79[3]);
                }
            }
            if (isNonZero(paused ? 1 : 0)) {
                SpriteCache.drawFrame(graphics, constants79[161], this.posX, drawY, constants79[1], constants79[34]);
            }
            if (isNonZero(active2 ? 1 : 0)) {
                int issy;
                if (isNonZero(issy = GameScreen3.shakeTimer % constants79[7]) && isNotEqual(issy, constants79[4])) {
                    if (isNotEqual(issy, constants79[5]) && isNotEqual(issy, constants79[3])) {
                        if (!isNotEqual(issy, constants79[2]) || isEqual2(issy, constants79[6])) {
                            SpriteCache.drawFrame(graphics, constants79[162], this.posX, drawY - colliderX - constants79[6], constants79[1], constants79[3]);
                        }
                    } else {
                        SpriteCache.drawFrame(graphics, constants79[163], this.posX, drawY - colliderX - constants79[6], constants79[1], constants79[3]);
                    }
                } else {
                    SpriteCache.drawFrame(graphics, constants79[164], this.posX, drawY - colliderX - constants79[6], constants79[1], constants79[3]);
                }
            }
            if (isNonZero(facingLeft ? 1 : 0)) {
                int issy = GameScreen3.shakeTimer % constants79[17];
                if (isZero88(issy)) {
                    SpriteCache.drawFrame(graphics, constants79[165], this.posX - this.goalX / constants79[5], drawY - colliderX + colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[4])) {
                    SpriteCache.drawFrame(graphics, constants79[166], this.posX - this.goalX / constants79[5], drawY - colliderX + colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[5])) {
                    SpriteCache.drawFrame(graphics, constants79[167], this.posX - this.goalX / constants79[5], drawY - colliderX + colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[3])) {
                    SpriteCache.drawFrame(graphics, constants79[168], this.posX - this.goalX / constants79[5], drawY - colliderX + colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[2])) {
                    SpriteCache.drawFrame(graphics, constants79[165], this.posX + this.goalX / constants79[5], drawY - colliderX, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[6])) {
                    SpriteCache.drawFrame(graphics, constants79[166], this.posX + this.goalX / constants79[5], drawY - colliderX, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[7])) {
                    SpriteCache.drawFrame(graphics, constants79[167], this.posX + this.goalX / constants79[5], drawY - colliderX, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[9])) {
                    SpriteCache.drawFrame(graphics, constants79[168], this.posX + this.goalX / constants79[5], drawY - colliderX, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[8])) {
                    SpriteCache.drawFrame(graphics, constants79[165], this.posX - this.goalX / constants79[5], drawY, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[10])) {
                    SpriteCache.drawFrame(graphics, constants79[166], this.posX - this.goalX / constants79[5], drawY, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[11])) {
                    SpriteCache.drawFrame(graphics, constants79[167], this.posX - this.goalX / constants79[5], drawY, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[12])) {
                    SpriteCache.drawFrame(graphics, constants79[168], this.posX - this.goalX / constants79[5], drawY, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[13])) {
                    SpriteCache.drawFrame(graphics, constants79[165], this.posX + this.goalX / constants79[5], drawY - colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[14])) {
                    SpriteCache.drawFrame(graphics, constants79[166], this.posX + this.goalX / constants79[5], drawY - colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[15])) {
                    SpriteCache.drawFrame(graphics, constants79[167], this.posX + this.goalX / constants79[5], drawY - colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[16])) {
                    SpriteCache.drawFrame(graphics, constants79[168], this.posX + this.goalX / constants79[5], drawY - colliderX / constants79[2], constants79[1], constants79[3]);
                }
            }
        }
    }

    public final int getBadgeOffset() {
        if (isLessOrEqual(layer, constants79[4])) return constants79[169];
        else if (isEqual2(layer, constants79[5])) return constants79[170];
        else if (isEqual2(layer, constants79[3])) return constants79[171];
        else return constants79[169];
    }

}
