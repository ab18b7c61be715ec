/*
 * Renders one game sprite per call to draw: first the body, then a health bar, effect labels and
 * status icons on top. The body takes one of three paths: a multi-part composite built from the
 * current move step's panels, a plain whole-image draw from frames[frame], or a draw sized by the
 * time since lastHitTime. frameIndex, animStep and actionTimer keep their values between calls, so
 * repeated draws advance the animations. extraA and extraB hold the sprite's width and height for
 * the bar and overlay offsets. getProgress supplies the bar's fill colour from stateC, and the
 * static constants table must be filled before any instance is built.
 */
package game;

public final class AnimatedSprite extends ClientSession2 {

    /**
     * Shared sprite sheets indexed by frame; draw reads frames[frame].icons for the plain and
     * hit-timed paths.
     */
    public static ServerLink[] frames;

    /**
     * Index into the current move step's buttons on the composite path, or into icons on the plain
     * path; on the animated composite path it is reloaded from buffer[animStep].
     */
    private int frameIndex;
    /**
     * Compared with height when the bar is drawn: the bar's full length is the larger of the two,
     * so the fill never passes 100 percent.
     */
    public int maxHealth;
    public int height;
    /**
     * Position within getCurrentMoveStep().buffer; it wraps back to constants[1] once it passes
     * the buffer's end, so the animation loops.
     */
    private int animStep;
    public int posX;
    public int posY;
    public int facing;
    public int mode;
    public int targetX;
    public int frameCount;
    /**
     * Sprite width used for the health bar and overlay offsets; cached from the first icon while
     * zero, or forced to constants[41] when active2 is set.
     */
    public int extraA;
    /**
     * Sprite height partner of extraA, filled the same way; overlays are placed above the sprite
     * by subtracting it from the drawing y.
     */
    public int extraB;

    public boolean blockedUp;
    public boolean alerted;
    public boolean flagC;
    public boolean blockedRight;
    public boolean blockedDown;
    public int frame;
    public int aimX;

    public int stateC;
    public short effect;
    public boolean active2;

    /**
     * Start of the hit window read by the hit-timed body path, which draws the body only while
     * less than 1200 ms have passed since this time.
     */
    private long lastHitTime = 0L;

    /**
     * Read during construction, so constants must already be loaded or this initializer fails.
     */
    public boolean visible = ( constants [4] != 0 );
    /**
     * Bob counter used as an index into MapEditor.testValues; it is a byte, so the table it
     * indexes is read through values that fit in a byte.
     */
    private byte actionTimer;

    private static int[] constants;

    {
        // Like the field initializers, this reads the static constants table, so that table must
        // be filled before the first instance is made.
        this.facing = constants [4];
    }

    /**
     * Maps stateC to the colour used for the bar fill: at or below constants[4] and any unmatched
     * value give constants[169], and the two exact matches give constants[170] or constants[171].
     */
    public final int getProgress() {
        if (isLessOrEqual(this.stateC, constants [4])) {
            return constants [169];
        }

        if (isEqual(this.stateC, constants [5])) {
            return constants [170];
        }

        if (isEqual(this.stateC, constants [3])) {
            return constants [171];
        }

        return constants [169];
    }

    /**
     * Paints the sprite at posX and a bobbed y. Body drawing sits inside a try, so an exception
     * there is logged and the bar and overlays are still drawn.
     */
    public final void draw( final ScaledGraphics out ) {
        // Nothing at all is drawn, and no animation counter moves, when shouldDraw reports false.
        if ( !isNonZero( shouldDraw() ? 1 : 0 ) ) {
            return;
        }

        // Working y; it takes the bob offset, and every body, bar and overlay position below is
        // measured from it.
        int eY = this.posY;

        // Only four frame values advance the bob counter; other frames keep whatever actionTimer
        // last held.
        if (	 !isNotEqual(this.frame, constants [148])
                || !isNotEqual(this.frame, constants [149])
                || !isNotEqual(this.frame, constants [150])
                || isEqual(this.frame, constants [151])) {
            this.actionTimer += constants [4];

            // The counter goes back to constants[1] once it passes testValues.length minus
            // constants[4], so it cycles through the offset table.
            if (isGreater(this.actionTimer, MapEditor.testValues.length - constants [4])) {
                this.actionTimer = (byte) constants [1];
            }
        }

        // The offset table is applied only while the counter is above constants[54].
        if (isGreater(this.actionTimer, constants [54])) {
            eY += MapEditor.testValues[this.actionTimer];
        }

        final ServerLink res = frames [this.frame];

        // Without active2, width and height are read from the first icon once and then reused,
        // because the test runs only while the cached value is zero.
        if ( isZero( this.active2 ? 1 : 0 ) )	{
            if ( isZero( this.extraA ) ) {
                this.extraA = ScaledGraphics.getImageWidth( res.icons [constants [1]] );
            }

            if ( isZero( this.extraB ) ) {
                this.extraB = ScaledGraphics.getImageHeight( res.icons [constants [1]] );
            }
        } else {
            this.extraA = constants [41];
            this.extraB = constants [41];
        }

        // Overlays drawn before the body, so the body paints over them; paintComponents at the end
        // draws after it.
        paintOverlays (out, this.posX, eY, constants [1] );

        try {
            int beamx;

            // Horizontal flip for whole-image draws, chosen from the sign of facing; frame
            // constants[152] forces constants[1] whatever the facing.
            if ( isPositive( this.facing ) ) 	beamx = constants [1];
            else 				 			beamx = constants [5];

            int flip = beamx;

            if ( isEqual( this.frame, constants [152] ) ) {flip = constants [1];}

            // The hit-timed branch below is taken only when the frame is constants[63] or
            // constants[64] and mode is constants[4]; every other case draws the normal body.
            if ( ( isNotEqual( this.frame, constants [63] ) && !isEqual( this.frame, constants [64] ) ) || !isEqual( this.mode, constants [4] ) ) {
                if ( isNonZero( this.active2 ? 1 : 0 ) ) {
                    // The composite path needs the move step's buttons; when they are null and
                    // active2 is set, no body is drawn.
                    if (	isNotNull( getCurrentMoveStep().buttons ) )    {
                        // Frames below constants[147] draw the single part layout at frameIndex
                        // without advancing it; higher frames run the animated layout.
                        if ( isLess( this.frame, constants [147] ) )   {
                            SyncClient2 res2 = getCurrentMoveStep().buttons [this.frameIndex];

                            // Each entry i places panel byteBuffer[i] at offset shortBuffer[i],
                            // yOffsets[i] from the sprite, so these arrays must be at least as
                            // long as shortBuffer.
                            for ( int i = constants [1]; !isAtLeast( i, res2.shortBuffer.length ); i++ ) {
                                ServerLink r = getCurrentMoveStep();
                                int panelIndex = res2.byteBuffer[i];
                                ServerConnection res3 = r.panels [panelIndex];

                                // Facing the other way negates the x offset and uses flip
                                // constants[5] and anchor constants[25], mirroring the layout
                                // around posX.
                                if ( isPositive( this.facing ) ) {
                                    out.drawRegion( getCurrentMoveStep().icons[constants [1]], res3.slotA, res3.srcY, res3.slotC, res3.slotD, constants [1],
                                            this.posX + res2.shortBuffer[i], eY + res2.yOffsets[i] - constants [4], constants [21] );
                                } else {
                                    out.drawRegion( getCurrentMoveStep().icons[constants [1]], res3.slotA, res3.srcY, res3.slotC, res3.slotD, constants [5],
                                            this.posX - res2.shortBuffer[i], eY + res2.yOffsets[i] - constants [4], constants [25] );
                                }
                            }
                        }
                        else	 {
                            // An exception in this block is logged with the frame number and the
                            // rest of the draw goes on; drawLayer still runs afterwards.
                            try {
                                // step the animation every other tick
                                if ( isZero( GameCanvas.tick % constants [5] ) && isNotEqual( this.mode, constants [3] ) ) {
                                    // mode constants[3] freezes the animation on its current step
                                    // while the parts are still drawn.
                                    this.animStep +=  constants [4];

                                    if ( isGreater( this.animStep, getCurrentMoveStep().buffer.length - constants [4] ) ) {
                                        this.animStep =  constants [1];
                                    }

                                    // buffer lists the layout indices in play order, so animStep
                                    // picks the step and frameIndex the layout that is drawn.
                                    this.frameIndex =  getCurrentMoveStep().buffer [this.animStep];
                                }

                                SyncClient2 res2 = getCurrentMoveStep().buttons [this.frameIndex];

                                for ( int i = constants [1]; !isAtLeast( i, res2.shortBuffer.length ); i++ ) {
                                    // Entries whose byteBuffer3 value is zero are skipped, hiding
                                    // that part in this layout.
                                    if ( isNonZero( res2.byteBuffer3[i] ) ) {
                                        ServerLink r = getCurrentMoveStep();
                                        int panelIndex = res2.byteBuffer[i];
                                        ServerConnection res3 = r.panels [panelIndex];
                                        int ax = res3.slotA;
                                        int ay = res3.srcY;
                                        int aw = res3.slotC;
                                        int ah = res3.slotD;
                                        int atx 			= res2.shortBuffer[i];
                                        int aty 			= res2.yOffsets[i];

                                        // A source x or y past the image edge is reset to
                                        // constants[1].
                                        if ( isGreater( ax, getCurrentMoveStep().icons[constants [1]].getWidth() ) ) {
                                            ax = constants [1];
                                        }

                                        if ( isGreater( ay, getCurrentMoveStep().icons[constants [1]].getHeight() ) ) {
                                            ay = constants [1];
                                        }

                                        // The width is cut so the region stays inside the image;
                                        // with an image 100 wide, ax 90 and aw 20, aw becomes 10.
                                        if ( isGreater( ax + aw, getCurrentMoveStep().icons[constants [1]].getWidth() ) ) {
                                            aw = getCurrentMoveStep().icons[constants [1]].getWidth() - ax;
                                        }

                                        if ( isGreater( ay + ah, getCurrentMoveStep().icons[constants [1]].getHeight() ) ) {
                                            ah = getCurrentMoveStep().icons[constants [1]].getHeight() - ay;
                                        }

                                        int mirror;

                                        // Per-part mirror flag: a byteBuffer2 value of
                                        // constants[4] selects mirror mode constants[5], anything
                                        // else constants[1].
                                        if ( isEqual( res2.byteBuffer2[i], constants [4] ) ) {
                                            mirror =  constants [5];
                                        } else {
                                            mirror =  constants [1];
                                        }

                                        // When facing equals constants[4], each part's mirror is
                                        // toggled and its x offset is moved to match the part's
                                        // width.
                                        if ( isEqual( this.facing, constants [4] ) )  {
                                            if ( isEqual( mirror, constants [5] ) ) {
                                                mirror = constants [1];
                                                atx += aw;
                                            } else {
                                                mirror = constants [5];
                                                // The offset is negated after adding the part width,
                                                // so the part lands on the other side of posX; atx 5
                                                // with aw 10 gives -15.
                                                atx = -(atx + aw);
                                            }
                                        }

                                        // Parts are placed from posY, not from the bobbed eY.
                                        out.drawRegion( getCurrentMoveStep().icons[constants [1]], ax, ay, aw, ah, mirror, this.posX + atx, this.posY + aty, constants [1] );
                                    }
                                }
                            } catch(Exception e) {
                                // The frame number is printed so a bad layout can be traced to its
                                // sprite.
                                e.printStackTrace();
                                System.err.println(StringCodec.decode("") + this.frame);
                            }

                            // Extra layer drawn over the animated parts, reached even after a
                            // caught exception.
                            drawLayer(out);
                        }
                    }
                } else {
                    // Whole-image draw of icons[frameIndex] with the flip chosen above; both
                    // branches draw the same region.
                    if ( isEqual( this.frame, constants[55] ) && isNotEqual( this.mode, constants[8] ) )	{
                        out.drawRegion(res.icons[this.frameIndex], constants[1], constants[1], ScaledGraphics.getImageWidth(res.icons[this.frameIndex]), ScaledGraphics.getImageHeight(res.icons[this.frameIndex]), flip, this.posX, eY, Anchor.DEFAULT_ANCHOR);
                    }
                    else {
                        out.drawRegion(res.icons[this.frameIndex], constants[1], constants[1], ScaledGraphics.getImageWidth(res.icons[this.frameIndex]), ScaledGraphics.getImageHeight(res.icons[this.frameIndex]), flip, this.posX, eY, Anchor.DEFAULT_ANCHOR);
                    }
                }
            }
            else	{
                // shrink the sprite over time since the last hit
                long nowtime;
                // Elapsed time decides the body height: under 400 ms full height, under 800 ms
                // scaled by constants[3]/constants[6], under 1200 ms divided by constants[3], and
                // after that no body.
                if ( isNegative( compareLongs( ( nowtime = System.currentTimeMillis() ) - this.lastHitTime, 400L ) ) ) 	{
                    out.drawRegion(res.icons[this.frameIndex], constants[1], constants[1], ScaledGraphics.getImageWidth(res.icons[this.frameIndex]), ScaledGraphics.getImageHeight(res.icons[this.frameIndex]), flip, this.posX, eY, Anchor.DEFAULT_ANCHOR);
                }
                else if ( isNegative( compareLongs( nowtime - this.lastHitTime, 800L ) ) ) 	{
                    out.drawRegion(res.icons[this.frameIndex], constants[1], constants[1], ScaledGraphics.getImageWidth(res.icons[this.frameIndex]), constants[3]*ScaledGraphics.getImageHeight(res.icons[this.frameIndex])/constants[6], flip, this.posX, eY, Anchor.DEFAULT_ANCHOR);
                }
                else if ( isNegative( compareLongs( nowtime - this.lastHitTime, 1200L ) ) ) 	{
                    out.drawRegion(res.icons[this.frameIndex], constants[1], constants[1], ScaledGraphics.getImageWidth(res.icons[this.frameIndex]), ScaledGraphics.getImageHeight(res.icons[this.frameIndex])/constants[3], flip, this.posX, eY, Anchor.DEFAULT_ANCHOR);
                }

                // Cycles three frames by tick modulo constants[8], crossing the thresholds
                // constants[5], constants[2] and constants[7]; other remainders draw none.
                if ( isLess( GameCanvas.tick % constants[8], constants[5] ) ) {
                    SpriteFrames.drawFrame(out, constants[153], this.posX, eY, constants[1], Anchor.DEFAULT_ANCHOR);
                }
                else if ( isLess( GameCanvas.tick % constants[8], constants[2] ) ) {
                    SpriteFrames.drawFrame(out, constants[154], this.posX, eY, constants[1], Anchor.DEFAULT_ANCHOR);
                }
                else if ( isLess( GameCanvas.tick % constants[8], constants[7] ) ) {
                    SpriteFrames.drawFrame(out, constants[155], this.posX, eY, constants[1], Anchor.DEFAULT_ANCHOR);
                }
            }

            paintComponents(out, this.posX, eY, constants[1]);
        } catch (Exception e) {
            // Body failures end here; the health bar and overlays below still draw.
            e.printStackTrace();
        }

        // health bar
        int barY = eY;

        // The bar is drawn only for the sprite that MapEditor's friendProgress equals, and not
        // when mode is constants[4]; otherwise only labels and icons appear.
        if ( isNotNull( MapEditor.getInstance().friendProgress ) && isNonZero( MapEditor.getInstance().friendProgress.equals( this ) ? 1 : 0 ) && isNotEqual( this.mode, constants[4] ) ) {
            if ( isNonZero( this.active2 ? 1 : 0 ) ) {
                int maxHp;

                // maxHp is the larger of height and maxHealth, so percent never passes 100; both
                // being zero would divide by zero.
                if ( isLess( maxHp = this.height, this.maxHealth ) ) {
                    maxHp = this.maxHealth;
                }

                // Multiplying by 100L keeps the math in long before the cast. With maxHealth 30
                // and height 60, percent is 50; with height 20, maxHp becomes 30 and percent is
                // 100.
                int percent = (int) ( this.maxHealth * 100L / maxHp );
                int ax = this.extraA;
                int ay = constants[2];

                if ( !isNotEqual( this.effect, constants[4] ) ||
                        !isNotEqual( this.effect, constants[5] ) ||
                        !isNotEqual( this.effect, constants[3] ) ||
                        isNonZero( this.active2 ? 1 : 0 ) ) {
                    ay = constants[7];
                    ax += ax / constants[5];
                }

                // Two extra pixels widen the bar beyond the measured sprite width.
                ax += 2;

                int drawHp;

                // Fill length is the bar width times percent over constants[60], raised to at
                // least constants[5] so a nearly empty bar still shows.
                if ( isLess( drawHp = ax * percent / constants[60], constants[5] ) ) {
                    drawHp = constants[5];
                }

                // Frames constants[109] and constants[115] lift the bar by constants[21].
                if ( !isNotEqual( this.frame, constants[109] ) || isEqual( this.frame, constants[115] ) ) 	{
                    barY = eY - constants[21];
                }

                // These two frames show icon constants[157] instead of a bar.
                if ( isNotEqual( this.frame, constants[94] ) && isNotEqual( this.frame, constants[121] ) )	{
                    // Background across the full width first, then the fill over it, then an
                    // outline in constants[1] on top; changing the order would hide the fill.
                    out.setColor (constants[156]);
                    out.fillRect (this.posX - ax / constants[5] - constants[4], barY - this.extraB - constants[13], ax, ay);

                    // The fill colour comes from stateC through getProgress.
                    out.setColor (this.getProgress());
                    out.fillRect (this.posX - ax / constants[5] - constants[4], barY - this.extraB - constants[13], drawHp, ay);

                    out.setColor (constants[1]);
                    out.drawRect (this.posX - ax / constants[5] - constants[4], barY - this.extraB - constants[13], ax, ay);
                }
                else {
                    SpriteFrames.drawFrame(out, constants[157], this.posX, barY - this.extraB, constants[1], constants[34]);
                }
            } else {
                // Same bar as above for sprites without active2, except that frames above
                // constants[93] shorten the width to extraA divided by constants[5] before
                // padding.
                int maxHp;

                if ( isLess( maxHp = this.height, this.maxHealth ) ) {
                    maxHp = this.maxHealth;
                }

                int percent = (int) ( this.maxHealth * 100L / maxHp );
                int ax = this.extraA;

                if ( isGreater( this.frame, constants[93] ) ) {
                    ax = this.extraA / constants[5];
                }

                int ay = constants[2];

                if ( !isNotEqual( this.effect, constants[4] ) ||
                        !isNotEqual( this.effect, constants[5] ) ||
                        !isNotEqual( this.effect, constants[3] ) ||
                        isNonZero( this.active2 ? 1 : 0 ) ) {
                    ay = constants[7];
                    ax += ax / constants[5];
                }

                ax += 2;

                int drawHp;

                if ( isLess( drawHp = ax * percent / constants[60], constants[5] ) ) {
                    drawHp = constants[5];
                }

                if ( !isNotEqual( this.frame, constants[109] ) || isEqual( this.frame, constants[115] ) ) 	{
                    barY = eY - constants[21];
                }

                if ( isNotEqual( this.frame, constants[94] ) && isNotEqual( this.frame, constants[121] ) )	{
                    out.setColor (constants[156]);
                    out.fillRect (this.posX - ax / constants[5] - constants[4], barY - this.extraB - constants[13], ax, ay);

                    out.setColor (this.getProgress());
                    out.fillRect (this.posX - ax / constants[5] - constants[4], barY - this.extraB - constants[13], drawHp, ay);

                    out.setColor (constants[1]);
                    out.drawRect (this.posX - ax / constants[5] - constants[4], barY - this.extraB - constants[13], ax, ay);
                }
                else {
                    SpriteFrames.drawFrame(out, constants[157], this.posX, barY - this.extraB, constants[1], constants[34]);
                }
            }

            // Label text is Texts.effectLabels[effect], drawn above the bar for three effect
            // values; constants[3] uses the bold font, the other two the mono font.
            if ( isPositive( this.effect ) ) {
                if ( isEqual( this.effect, constants[4] ) ) {
                    Fonts.fontMono.drawStringOutlined( out, Texts.effectLabels[this.effect], this.posX, barY - this.extraB - constants[27], constants[5], Fonts.fontCaption );
                } else if ( isEqual( this.effect, constants[5] ) ) {
                    Fonts.fontMono.drawStringOutlined( out, Texts.effectLabels[this.effect], this.posX, barY - this.extraB - constants[27], constants[5], Fonts.fontCaption );
                } else if ( isEqual( this.effect, constants[3] ) ) {
                    Fonts.fontBold.drawStringOutlined( out, Texts.effectLabels[this.effect], this.posX, barY - this.extraB - constants[27], constants[5], Fonts.fontCaption );
                }

                // The alert icon sits above the label; with no label it is drawn lower, at
                // constants[16] above the bar.
                if ( isNonZero( this.alerted ? 1 : 0 ) ) {
                    SpriteFrames.drawFrame(out, constants[158], this.posX, barY - this.extraB - constants[29], constants[1], constants[34]);
                }
            } else if ( isNonZero( this.alerted ? 1 : 0 ) ) {
                SpriteFrames.drawFrame(out, constants[158], this.posX, barY - this.extraB - constants[16], constants[1], constants[34]);
            }
        } else if ( isPositive( this.effect ) ) {
            // Without a bar the same labels are placed from eY using constants[21] instead of the
            // bar offset.
            if ( isEqual( this.effect, constants[4] ) ) {
                Fonts.fontMono.drawStringOutlined( out, Texts.effectLabels[this.effect], this.posX, eY - this.extraB - constants[21], constants[5], Fonts.fontCaption );
            } else if ( isEqual( this.effect, constants[5] ) ) {
                Fonts.fontMono.drawStringOutlined( out, Texts.effectLabels[this.effect], this.posX, eY - this.extraB - constants[21], constants[5], Fonts.fontCaption );
            } else if ( isEqual( this.effect, constants[3] ) ) {
                Fonts.fontBold.drawStringOutlined( out, Texts.effectLabels[this.effect], this.posX, eY - this.extraB - constants[21], constants[5], Fonts.fontCaption );
            }

            if ( isNonZero( this.alerted ? 1 : 0 ) ) {
                SpriteFrames.drawFrame(out, constants[158], this.posX, eY - this.extraB - constants[23], constants[1], constants[34]);
            }
        } else if ( isNonZero( this.alerted ? 1 : 0 ) ) {
            // With no bar and no label the alert icon sits constants[6] above the sprite top.
            SpriteFrames.drawFrame(out, constants[158], this.posX, eY - this.extraB - constants[6], constants[1], constants[34]);
        }

        // Shared by the blockedDown and blockedUp cycles for the tick remainder they test.
        int pyy;

        // Alternates frames constants[159] and constants[160] on tick parity by constants[5],
        // centred at mid-height.
        if ( isNonZero( this.flagC ? 1 : 0 ) )  {
            if ( isZero( GameCanvas.tick % constants[5] ) ) {
                SpriteFrames.drawFrame(out, constants[159], this.posX, eY - this.extraB / constants[5], constants[1], constants[3]);
            } else {
                SpriteFrames.drawFrame(out, constants[160], this.posX, eY - this.extraB / constants[5], constants[1], constants[3]);
            }
        }

        if ( isNonZero( this.blockedRight ? 1 : 0 ) )    {
            SpriteFrames.drawFrame(out, constants[161], this.posX, eY, constants[1], constants[34]);
        }

        if ( isNonZero( this.blockedDown ? 1 : 0 ) )  {
            // Cycles on tick modulo constants[7]: remainders matching neither of the first two
            // tests draw constants[164], the next pair constants[163], and the last pair
            // constants[162].
            if ( isNonZero( pyy = GameCanvas.tick % constants[7] ) && isNotEqual( pyy, constants[4] ) ) {
                if ( isNotEqual( pyy, constants[5] ) && isNotEqual( pyy, constants[3] ) )	{
                    if ( !isNotEqual( pyy, constants[2] ) || isEqual( pyy, constants[6] ) )	{
                        SpriteFrames.drawFrame(out, constants[162], this.posX, eY - this.extraB - constants[6], constants[1], constants[3]);
                    }
                }
                else {
                    SpriteFrames.drawFrame(out, constants[163], this.posX, eY - this.extraB - constants[6], constants[1], constants[3]);
                }
            } else {
                SpriteFrames.drawFrame(out, constants[164], this.posX, eY - this.extraB - constants[6], constants[1], constants[3]);
            }
        }

        // Steps the four frames constants[165] to constants[168] at four spots around the sprite,
        // chosen by tick modulo constants[17]; a remainder matching no case draws nothing.
        if ( isNonZero( this.blockedUp ? 1 : 0 ) )  {
            // Each match draws one frame and returns; this block is the last drawing step, so the
            // return skips nothing.
            if ( isZero( pyy = GameCanvas.tick % constants[17] ) ) {
                SpriteFrames.drawFrame(out, constants[165], this.posX - this.extraA / constants[5], eY - this.extraB + this.extraB / constants[2], constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[4] ) ) {
                SpriteFrames.drawFrame(out, constants[166], this.posX - this.extraA / constants[5], eY - this.extraB + this.extraB / constants[2], constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[5] ) ) {
                SpriteFrames.drawFrame(out, constants[167], this.posX - this.extraA / constants[5], eY - this.extraB + this.extraB / constants[2], constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[3] ) ) {
                SpriteFrames.drawFrame(out, constants[168], this.posX - this.extraA / constants[5], eY - this.extraB + this.extraB / constants[2], constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[2] ) ) {
                // Second spot: to the right at the sprite top.
                SpriteFrames.drawFrame(out, constants[165], this.posX + this.extraA / constants[5], eY - this.extraB, constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[6] ) ) {
                SpriteFrames.drawFrame(out, constants[166], this.posX + this.extraA / constants[5], eY - this.extraB, constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[7] ) ) {
                SpriteFrames.drawFrame(out, constants[167], this.posX + this.extraA / constants[5], eY - this.extraB, constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[9] ) ) {
                SpriteFrames.drawFrame(out, constants[168], this.posX + this.extraA / constants[5], eY - this.extraB, constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[8] ) ) {
                // Third spot: to the left at the sprite base.
                SpriteFrames.drawFrame(out, constants[165], this.posX - this.extraA / constants[5], eY, constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[10] ) ) {
                SpriteFrames.drawFrame(out, constants[166], this.posX - this.extraA / constants[5], eY, constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[11] ) ) {
                SpriteFrames.drawFrame(out, constants[167], this.posX - this.extraA / constants[5], eY, constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[12] ) ) {
                SpriteFrames.drawFrame(out, constants[168], this.posX - this.extraA / constants[5], eY, constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[13] ) ) {
                // Fourth spot: to the right, extraB divided by constants[2] above the base.
                SpriteFrames.drawFrame(out, constants[165], this.posX + this.extraA / constants[5], eY - this.extraB / constants[2], constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[14] ) ) {
                SpriteFrames.drawFrame(out, constants[166], this.posX + this.extraA / constants[5], eY - this.extraB / constants[2], constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[15] ) ) {
                SpriteFrames.drawFrame(out, constants[167], this.posX + this.extraA / constants[5], eY - this.extraB / constants[2], constants[1], constants[3]);
                return;
            }
            if ( isEqual( pyy, constants[16] ) ) {
                SpriteFrames.drawFrame(out, constants[168], this.posX + this.extraA / constants[5], eY - this.extraB / constants[2], constants[1], constants[3]);
            }
        }
    }
}
