/*
 * Shows weather index entries in a RecyclerView, one row per IndexItem in items.
 * onCreateViewHolder inflates layout_weather_index, checks that its three text views exist and
 * wraps them in an AddCityViewModel held by an IndexViewHolder. onBindViewHolder fills those views
 * from the item at the row's position. It also turns the item's numeric value into a level from 1
 * to 5, using bands chosen by the item's id, and that level picks the background drawable of
 * tvLevel. Beyond context and the items list the adapter keeps no state, so each bind depends only
 * on the current list entry.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetor.weather.R;
import com.telvivo.weather.model.IndexItem;

import app.weather.ui.XorCipher;
import app.ui.holder.BindingHolder;
import app.ui.binding3.AddCityViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * onBindViewHolder casts every holder to IndexViewHolder, which holds because onCreateViewHolder
 * returns no other holder type.
 */
public final class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Rows are read from this list by position and getItemCount follows its size; the field is
     * final, so the contents can change but the list itself cannot be replaced.
     */
    public final ArrayList<IndexItem> items;

    /**
     * The list starts empty, so the adapter shows no rows until entries are added to items.
     */
    public IndexAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        String pattern = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        new SimpleDateFormat(pattern, Locale.getDefault());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns IndexViewHolder instances.
        AddCityViewModel addCityViewModel = ((IndexViewHolder) viewHolder).binding2;
        IndexItem indexItem = this.items.get(i);
        // Category goes into tvLevel, name into tvStatus and text into tvDes; tvLevel also
        // receives the level background at the end of this method.
        addCityViewModel.tvLevel.setText(indexItem.getCategory());
        addCityViewModel.tvStatus.setText(indexItem.getName());
        addCityViewModel.tvDes.setText(indexItem.getText());
        TextView textView = addCityViewModel.tvLevel;
        // A null id is switched on as 0, which no case lists, so it falls to default and gives
        // level 1.
        Integer id = indexItem.getId();

        // get value
        Double d = indexItem.getValue();
        // A null value becomes 0.0, which lands in the lowest band of every case: level 1 for the
        // ascending tables, but level 5 for the inverted ones (-3, 40 and the long list from -2 to
        // 43).
        double finalDouble = d == null ? 0.0d : d.doubleValue();
        int level;

        // Map the value to a level from 1 to 5, depending on the index id
        switch (id != null ? id.intValue() : 0) {
            // Four ascending bands only, so level 5 is never reached here. Values above 10.499,
            // negative values and values in the gaps between bands, such as 2.495, all fall
            // through to level 1. Example: 6.0 is within 5.5 to 7.49, so level 3.
            case -15:
                if (0.0d <= finalDouble && finalDouble <= 2.49d) {
                    level = 1;
                } else {
                    if (2.5d <= finalDouble && finalDouble <= 5.49d) {
                        level = 2;
                    } else {
                        if (5.5d <= finalDouble && finalDouble <= 7.49d) {
                            level = 3;
                        } else {
                            if (7.5d <= finalDouble && finalDouble <= 10.499d) {
                                level = 4;
                            } else {
                                level = 1;
                            }
                        }
                    }
                }
                break;
            // Five ascending bands with lower bounds at 15, 90, 1500 and 3000, capped at
            // 1,000,000. Example: 120 is within 90 to 1499.99, so level 3 and the yellow
            // background; anything above 1,000,000 drops back to level 1.
            case -14:
                if (0.0d <= finalDouble && finalDouble <= 14.99d) {
                    level = 1;
                } else {
                    if (15.0d <= finalDouble && finalDouble <= 89.99d) {
                        level = 2;
                    } else {
                        if (90.0d <= finalDouble && finalDouble <= 1499.99d) {
                            level = 3;
                        } else {
                            if (1500.0d <= finalDouble && finalDouble <= 2999.99d) {
                                level = 4;
                            } else {
                                if (3000.0d <= finalDouble && finalDouble <= 1000000.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Lower bounds at 10, 50, 500 and 650. Example: 600 is within 500 to 649.99, so level
            // 4 and the red background.
            case -13:
                if (0.0d <= finalDouble && finalDouble <= 9.99d) {
                    level = 1;
                } else {
                    if (10.0d <= finalDouble && finalDouble <= 49.99d) {
                        level = 2;
                    } else {
                        if (50.0d <= finalDouble && finalDouble <= 499.99d) {
                            level = 3;
                        } else {
                            if (500.0d <= finalDouble && finalDouble <= 649.99d) {
                                level = 4;
                            } else {
                                if (650.0d <= finalDouble && finalDouble <= 1000000.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Lower bounds at 6500, 13000, 50000 and 65000. Example: 70000 gives level 5, while
            // 2,000,000 exceeds the 1,000,000 cap and gets level 1.
            case -12:
                if (0.0d <= finalDouble && finalDouble <= 6499.99d) {
                    level = 1;
                } else {
                    if (6500.0d <= finalDouble && finalDouble <= 12999.99d) {
                        level = 2;
                    } else {
                        if (13000.0d <= finalDouble && finalDouble <= 49999.99d) {
                            level = 3;
                        } else {
                            if (50000.0d <= finalDouble && finalDouble <= 64999.99d) {
                                level = 4;
                            } else {
                                if (65000.0d <= finalDouble && finalDouble <= 1000000.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Lower bounds at 5, 20, 200 and 300. Example: 250 is within 200 to 299.99, so level
            // 4.
            case -11:
                if (0.0d <= finalDouble && finalDouble <= 4.99d) {
                    level = 1;
                } else {
                    if (5.0d <= finalDouble && finalDouble <= 19.99d) {
                        level = 2;
                    } else {
                        if (20.0d <= finalDouble && finalDouble <= 199.99d) {
                            level = 3;
                        } else {
                            if (200.0d <= finalDouble && finalDouble <= 299.99d) {
                                level = 4;
                            } else {
                                if (300.0d <= finalDouble && finalDouble <= 1000000.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Each band starts 0.01 above the previous upper bound, so a value such as 50.005
            // matches no band and gets level 1. Example: 120 is within 100.01 to 150.0, so level
            // 3.
            case -10:
                if (0.0d <= finalDouble && finalDouble <= 50.0d) {
                    level = 1;
                } else {
                    if (50.01d <= finalDouble && finalDouble <= 100.0d) {
                        level = 2;
                    } else {
                        if (100.01d <= finalDouble && finalDouble <= 150.0d) {
                            level = 3;
                        } else {
                            if (150.01d <= finalDouble && finalDouble <= 200.0d) {
                                level = 4;
                            } else {
                                // Both ranges give level 5, so anything from 200.01 to 100000 is
                                // level 5 except the gap between 300.0 and 300.01; values above
                                // 100000 get level 1.
                                if ((200.01d <= finalDouble && finalDouble <= 300.0d) || (300.01d <= finalDouble && finalDouble <= 100000.0d)) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Inverted: smaller values give higher levels. Example: 2.0 is within 1.01 to 3.0, so
            // level 4; anything above 7.0 or below 0 gets level 1.
            case -3:
                if (0.0d <= finalDouble && finalDouble <= 1.0d) {
                    level = 5;
                } else {
                    if (1.01d <= finalDouble && finalDouble <= 3.0d) {
                        level = 4;
                    } else {
                        if (3.01d <= finalDouble && finalDouble <= 5.0d) {
                            level = 3;
                        } else {
                            if (5.01d <= finalDouble && finalDouble <= 7.0d) {
                                level = 2;
                            } else {
                                level = 1;
                            }
                        }
                    }
                }
                break;
            // Ids 17 and 18 share five ascending bands two units wide, from 0 to 1.99 as level 1
            // up to 8 to 10 as level 5. Values above 10, below 0 or between bands, such as 1.995,
            // get level 1. Example: 6.5 gives level 4. Ids 19, 21, 23, 25, 26, 27, 30 and 44 below
            // use the same bands.
            case 17:
            case 18:
                if (0.0d <= finalDouble && finalDouble <= 1.99d) {
                    level = 1;
                } else {
                    if (2.0d <= finalDouble && finalDouble <= 3.99d) {
                        level = 2;
                    } else {
                        if (4.0d <= finalDouble && finalDouble <= 5.99d) {
                            level = 3;
                        } else {
                            if (6.0d <= finalDouble && finalDouble <= 7.99d) {
                                level = 4;
                            } else {
                                if (8.0d <= finalDouble && finalDouble <= 10.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Same bands and results as ids 17 and 18.
            case 19:
                if (0.0d <= finalDouble && finalDouble <= 1.99d) {
                    level = 1;
                } else {
                    if (2.0d <= finalDouble && finalDouble <= 3.99d) {
                        level = 2;
                    } else {
                        if (4.0d <= finalDouble && finalDouble <= 5.99d) {
                            level = 3;
                        } else {
                            if (6.0d <= finalDouble && finalDouble <= 7.99d) {
                                level = 4;
                            } else {
                                if (8.0d <= finalDouble && finalDouble <= 10.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Inverted bands for this whole group of ids: 0 to 2.99 gives level 5, 3 to 4.99 level
            // 4, 5 to 6.99 level 3 and 7 to 8.99 level 2. Everything else, including 9 and above,
            // gets level 1. Example: 4.0 gives level 4 and the red background.
            case -2:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 20:
            case 24:
            case 28:
            case 29:
            case 32:
            case 33:
            case 34:
            case 35:
            case 37:
            case 38:
            case 39:
            case 43:
                if (0.0d <= finalDouble && finalDouble <= 2.99d) {
                    level = 5;
                } else {
                    if (3.0d <= finalDouble && finalDouble <= 4.99d) {
                        level = 4;
                    } else {
                        if (5.0d <= finalDouble && finalDouble <= 6.99d) {
                            level = 3;
                        } else {
                            if (7.0d <= finalDouble && finalDouble <= 8.99d) {
                                level = 2;
                            } else {
                                // Reached for 9 and above, for negatives and for gaps such as
                                // 2.995.
                                level = 1;
                            }
                        }
                    }
                }
                break;
            case 21:
                if (0.0d <= finalDouble && finalDouble <= 1.99d) {
                    level = 1;
                } else {
                    if (2.0d <= finalDouble && finalDouble <= 3.99d) {
                        level = 2;
                    } else {
                        if (4.0d <= finalDouble && finalDouble <= 5.99d) {
                            level = 3;
                        } else {
                            if (6.0d <= finalDouble && finalDouble <= 7.99d) {
                                level = 4;
                            } else {
                                if (8.0d <= finalDouble && finalDouble <= 10.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            case 23:
                if (0.0d <= finalDouble && finalDouble <= 1.99d) {
                    level = 1;
                } else {
                    if (2.0d <= finalDouble && finalDouble <= 3.99d) {
                        level = 2;
                    } else {
                        if (4.0d <= finalDouble && finalDouble <= 5.99d) {
                            level = 3;
                        } else {
                            if (6.0d <= finalDouble && finalDouble <= 7.99d) {
                                level = 4;
                            } else {
                                if (8.0d <= finalDouble && finalDouble <= 10.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            case 25:
                if (0.0d <= finalDouble && finalDouble <= 1.99d) {
                    level = 1;
                } else {
                    if (2.0d <= finalDouble && finalDouble <= 3.99d) {
                        level = 2;
                    } else {
                        if (4.0d <= finalDouble && finalDouble <= 5.99d) {
                            level = 3;
                        } else {
                            if (6.0d <= finalDouble && finalDouble <= 7.99d) {
                                level = 4;
                            } else {
                                if (8.0d <= finalDouble && finalDouble <= 10.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;

            case 26:
                if (0.0d <= finalDouble && finalDouble <= 1.99d) {
                    level = 1;
                } else {
                    if (2.0d <= finalDouble && finalDouble <= 3.99d) {
                        level = 2;
                    } else {
                        if (4.0d <= finalDouble && finalDouble <= 5.99d) {
                            level = 3;
                        } else {
                            if (6.0d <= finalDouble && finalDouble <= 7.99d) {
                                level = 4;
                            } else {
                                if (8.0d <= finalDouble && finalDouble <= 10.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            case 30:
            case 44:
                if (0.0d <= finalDouble && finalDouble <= 1.99d) {
                    level = 1;
                } else {
                    if (2.0d <= finalDouble && finalDouble <= 3.99d) {
                        level = 2;
                    } else {
                        if (4.0d <= finalDouble && finalDouble <= 5.99d) {
                            level = 3;
                        } else {
                            if (6.0d <= finalDouble && finalDouble <= 7.99d) {
                                level = 4;
                            } else {
                                if (8.0d <= finalDouble && finalDouble <= 10.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            case 27:
                if (0.0d <= finalDouble && finalDouble <= 1.99d) {
                    level = 1;
                } else {
                    if (2.0d <= finalDouble && finalDouble <= 3.99d) {
                        level = 2;
                    } else {
                        if (4.0d <= finalDouble && finalDouble <= 5.99d) {
                            level = 3;
                        } else {
                            if (6.0d <= finalDouble && finalDouble <= 7.99d) {
                                level = 4;
                            } else {
                                if (8.0d <= finalDouble && finalDouble <= 10.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Ascending bands with upper bounds at 1, 3, 5, 7 and 10, each starting 0.01 above the
            // previous bound. Example: 4.0 is within 3.01 to 5.0, so level 3.
            case 31:
                if (0.0d <= finalDouble && finalDouble <= 1.0d) {
                    level = 1;
                } else {
                    if (1.01d <= finalDouble && finalDouble <= 3.0d) {
                        level = 2;
                    } else {
                        if (3.01d <= finalDouble && finalDouble <= 5.0d) {
                            level = 3;
                        } else {
                            if (5.01d <= finalDouble && finalDouble <= 7.0d) {
                                level = 4;
                            } else {
                                if (7.01d <= finalDouble && finalDouble <= 10.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Inverted, with uneven bands: up to 3.0 gives level 5, and 6.0, 7.5 and 8.99 are the
            // upper bounds of levels 4, 3 and 2. Example: 7.0 falls in 6.01 to 7.5, so level 3;
            // 9.0 and above get level 1.
            case 40:
                if (0.0d <= finalDouble && finalDouble <= 3.0d) {
                    level = 5;
                } else {
                    if (3.01d <= finalDouble && finalDouble <= 6.0d) {
                        level = 4;
                    } else {
                        if (6.01d <= finalDouble && finalDouble <= 7.5d) {
                            level = 3;
                        } else {
                            if (7.51d <= finalDouble && finalDouble <= 8.99d) {
                                level = 2;
                            } else {
                                level = 1;
                            }
                        }
                    }
                }
                break;
            // Ascending bands: 0 to 2.99 gives level 1, 3 to 4.99 level 2, 5 to 6.99 level 3, 7 to
            // 8.99 level 4 and 9 to 10 level 5. Example: 9.5 gives level 5 and the purple
            // background; above 10 gives level 1.
            case 42:
                if (0.0d <= finalDouble && finalDouble <= 2.99d) {
                    level = 1;
                } else {
                    if (3.0d <= finalDouble && finalDouble <= 4.99d) {
                        level = 2;
                    } else {
                        if (5.0d <= finalDouble && finalDouble <= 6.99d) {
                            level = 3;
                        } else {
                            if (7.0d <= finalDouble && finalDouble <= 8.99d) {
                                level = 4;
                            } else {
                                if (9.0d <= finalDouble && finalDouble <= 10.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Same bands and results as id 42 above.
            case 41:
                if (0.0d <= finalDouble && finalDouble <= 2.99d) {
                    level = 1;
                } else {
                    if (3.0d <= finalDouble && finalDouble <= 4.99d) {
                        level = 2;
                    } else {
                        if (5.0d <= finalDouble && finalDouble <= 6.99d) {
                            level = 3;
                        } else {
                            if (7.0d <= finalDouble && finalDouble <= 8.99d) {
                                level = 4;
                            } else {
                                if (9.0d <= finalDouble && finalDouble <= 10.0d) {
                                    level = 5;
                                } else {
                                    level = 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Ids with no case, such as 22, 36, or 0 from a null id, get level 1 whatever their
            // value.
            default:
                level = 1;
                break;
        }

        int background;

        // Every branch above sets level to a value from 1 to 5, so default here is reached only by
        // level 5. Levels 1 to 4 pick the green, blue, yellow and red drawables in that order.
        switch (level) {
            case 1:
                background = R.drawable.bg_level_0_color_green;
                break;
            case 2:
                background = R.drawable.bg_level_1_color_blue;
                break;
            case 3:
                background = R.drawable.bg_level_2_color_yellow;
                break;
            case 4:
                background = R.drawable.bg_level_4_color_red;
                break;
            default:
                background = R.drawable.bg_level_5_color_purple;
                break;
        }

        // Only tvLevel gets a level background. Setting it on every bind means a recycled row
        // never keeps the colour of the item it showed before.
        textView.setBackgroundResource(background);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int missingId;
        // attachToRoot is false because RecyclerView adds the returned view itself; the parent is
        // still passed so the root's layout params are resolved against it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_weather_index, viewGroup, false);
        // The layout root must be a LinearLayout or this cast throws; it is passed to
        // AddCityViewModel both as the root and as the second argument.
        LinearLayout linearLayout = (LinearLayout) view;
        TextView desView = view.findViewById(R.id.tv_des);
        // Views are checked in the order tv_des, tv_level, tv_status. missingId is set to each id
        // just before it is looked up, so on failure it names the first one absent.
        if (desView != null) {
            missingId = R.id.tv_level;
            TextView levelView = view.findViewById(R.id.tv_level);
            if (levelView != null) {
                missingId = R.id.tv_status;
                TextView statusView = view.findViewById(R.id.tv_status);
                if (statusView != null) {
                    return new IndexViewHolder(new AddCityViewModel((LinearLayout) view, linearLayout, desView, levelView, statusView));
                }
            }
        } else {
            missingId = R.id.tv_des;
        }
        // A required view is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(missingId);
        // getResourceName gives the full package:type/entry name of the missing id, appended to a
        // prefix from XorCipher, so the NullPointerException message says which view the layout
        // lacks.
        String name = XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName);
        throw new NullPointerException(name);
    }

    /**
     * Keeps the binding in binding2 as well as passing it to BindingHolder, so onBindViewHolder
     * reads the typed AddCityViewModel after one cast of the holder.
     */
    public static final class IndexViewHolder extends BindingHolder<AddCityViewModel> {
        public AddCityViewModel binding2;

        public IndexViewHolder(AddCityViewModel addCityViewModel) {
            super(addCityViewModel);
            this.binding2 = addCityViewModel;
        }

    }
}
